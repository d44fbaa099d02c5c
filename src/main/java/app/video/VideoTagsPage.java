/*
 * Immutable page of tags returned for one VideoTagsRequest. The source is fixed to WEB; it is kept
 * out of the fields and out of equals but included in hashCode and toString.
 */
package app.video;

import app.feed.PlaySource;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class VideoTagsPage {
    public final VideoTagsRequest request;
    public final List tags;

    public VideoTagsPage(VideoTagsRequest request, ArrayList tags) {
        this.request = request;
        this.tags = tags;
    }

    @Override public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof VideoTagsPage)) return false;
        VideoTagsPage videoTagsPage = (VideoTagsPage) obj;
        videoTagsPage.getClass();
        // Equality depends only on request and tags.
        if (!Intrinsics.areEqual(this.request, videoTagsPage.request)) return false;
        return Intrinsics.areEqual(this.tags, videoTagsPage.tags);
    }

    @Override public int hashCode() {
        int iHashCode = PlaySource.WEB.hashCode() * 31;
        VideoTagsRequest videoTagsRequest = this.request;
        // The hash is (WEB*31 + request)*31 + tags; request and tags must be non-null.
        return this.tags.hashCode() + ((videoTagsRequest.hashCode() + iHashCode) * 31);
    }

    @Override public String toString() {
        return "VideoTagsPage(source=" + PlaySource.WEB + ", request=" + this.request + ", tags=" + this.tags + ")";
    }
}
