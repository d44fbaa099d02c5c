/*
 * Immutable page of video cards: the play source, an untyped request, the items, the page number,
 * whether more pages follow and the total count. All six fields take part in equality, hashing and
 * text output, in declaration order.
 */
package app.video;

import app.feed.PlaySource;
import app.text.StringBuilderUtils;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class VideoCardPage {
    public final PlaySource source;
    /**
     * request is typed as Object and may be null; equals and hashCode treat null as an ordinary
     * value.
     */
    public final Object request;
    public final List items;
    public final int page;
    public final boolean hasMore;
    public final int total;

    public VideoCardPage(PlaySource source, Object request, List items, int page, boolean hasMore, int total) {
        this.source = source;
        this.request = request;
        this.items = items;
        this.page = page;
        this.hasMore = hasMore;
        this.total = total;
    }

    @Override public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof VideoCardPage)) return false;
        VideoCardPage videoCardPage = (VideoCardPage) obj;
        if (this.source != videoCardPage.source) return false;
        if (!Intrinsics.areEqual(this.request, videoCardPage.request)) return false;
        if (!Intrinsics.areEqual(this.items, videoCardPage.items)) return false;
        if (this.page != videoCardPage.page) return false;
        if (this.hasMore != videoCardPage.hasMore) return false;
        return this.total == videoCardPage.total;
    }

    /**
     * The hash is source*31, plus request (0 when null), times 31, then goes with items through
     * hashWithList. After that page, hasMore (1231 or 1237) and total are added, each after a *31
     * step. source must be non-null.
     */
    @Override public int hashCode() {
        int iHashCode = this.source.hashCode() * 31;
        Object obj = this.request;
        return ((((FloatHashingBridge.hashWithList((iHashCode + (obj == null ? 0 : obj.hashCode())) * 31, 31, this.items) + this.page) * 31) + (this.hasMore ? 1231 : 1237)) * 31) + this.total;
    }

    @Override public String toString() {
        StringBuilder sb = new StringBuilder("VideoCardPage(source=");
        sb.append(this.source);
        sb.append(", request=");
        sb.append(this.request);
        sb.append(", items=");
        sb.append(this.items);
        sb.append(", page=");
        sb.append(this.page);
        sb.append(", hasMore=");
        sb.append(this.hasMore);
        sb.append(", total=");
        return StringBuilderUtils.closeWithInt(sb, this.total, ")");
    }

    /**
     * Nested helper that forwards directly to app.common.FloatHashing.hashWithList with the same
     * three arguments.
     */
    private static final class FloatHashingBridge {
        static int hashWithList(int start, int factor, List list) {
            return app.common.FloatHashing.hashWithList(start, factor, list);
        }
    }
}
