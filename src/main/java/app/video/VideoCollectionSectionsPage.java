/*
 * Immutable page of collection sections for one request, with the total number of pages. The
 * source is fixed to WEB: it is not a field, but it is included in the hash and the text form.
 */
package app.video;

import app.feed.PlaySource;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class VideoCollectionSectionsPage {
    public final VideoCollectionSectionsRequest request;
    public final int totalPages;
    public final List sections;

    public VideoCollectionSectionsPage(VideoCollectionSectionsRequest request, int totalPages, G3.b_2 sections) {
        this.request = request;
        this.totalPages = totalPages;
        this.sections = sections;
    }

    @Override public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof VideoCollectionSectionsPage)) return false;
        VideoCollectionSectionsPage videoCollectionSectionsPage = (VideoCollectionSectionsPage) obj;
        videoCollectionSectionsPage.getClass();
        if (!Intrinsics.areEqual(this.request, videoCollectionSectionsPage.request)) return false;
        // The source is left out of the comparison because it is the same constant on both sides.
        if (this.totalPages != videoCollectionSectionsPage.totalPages) return false;
        return Intrinsics.areEqual(this.sections, videoCollectionSectionsPage.sections);
    }

    @Override public int hashCode() {
        // The hash order is WEB, request, totalPages, sections, giving
        // ((WEB*31+request)*31+totalPages)*31+sections; request and sections must be non-null.
        return this.sections.hashCode() + ((((this.request.hashCode() + (PlaySource.WEB.hashCode() * 31)) * 31) + this.totalPages) * 31);
    }

    @Override public String toString() {
        return "VideoCollectionSectionsPage(source=" + PlaySource.WEB + ", request=" + this.request + ", totalPages=" + this.totalPages + ", sections=" + this.sections + ")";
    }
}
