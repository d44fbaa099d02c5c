/*
 * Immutable holder pairing a play source and a related-archive request with the items returned for
 * it. Equality, hashing and text form use all three fields in declaration order, so two pages are
 * equal only when source, request and items all match.
 */
package app.video;

import app.feed.PlaySource;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ArchiveRelatedPage {
    public final PlaySource source;
    public final ArchiveRelatedRequest request;
    public final List items;

    public ArchiveRelatedPage(PlaySource source, ArchiveRelatedRequest request, List items) {
        this.source = source;
        this.request = request;
        this.items = items;
    }

    @Override public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ArchiveRelatedPage)) return false;
        ArchiveRelatedPage archiveRelatedPage = (ArchiveRelatedPage) obj;
        // The source is compared with ==, not equals.
        if (this.source != archiveRelatedPage.source) return false;
        if (!Intrinsics.areEqual(this.request, archiveRelatedPage.request)) return false;
        return Intrinsics.areEqual(this.items, archiveRelatedPage.items);
    }

    @Override public int hashCode() {
        // Fold with the 31 multiplier, ((source*31)+request)*31+items. Each of the three fields is
        // dereferenced directly, so none may be null when hashing.
        return this.items.hashCode() + ((this.request.hashCode() + (this.source.hashCode() * 31)) * 31);
    }

    @Override public String toString() {
        return "ArchiveRelatedPage(source=" + this.source + ", request=" + this.request + ", items=" + this.items + ")";
    }
}
