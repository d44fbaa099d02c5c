/*
 * Value describing one cached-render job: the layout entry, the text width in pixels, the
 * CacheStyle to draw with and a frame id. All four fields take part in equality and hashing, so
 * any change, including a new style generation, gives a distinct request.
 */
package chat.ui;

import kotlin.jvm.internal.Intrinsics;
import helpers.FloatHashing;
import layout.LayoutEntry;

public final class CacheRequest {
    public final LayoutEntry item;
    public final float textWidthPx;
    public final CacheStyle style;
    public final int releaseAtFrameId;

    public CacheRequest(LayoutEntry item, float textWidthPx, CacheStyle style, int releaseAtFrameId) {
        this.item = item;
        this.textWidthPx = textWidthPx;
        this.style = style;
        this.releaseAtFrameId = releaseAtFrameId;
    }

    public String toString() {
        return "CacheRequest(item=" + this.item + ", textWidthPx=" + this.textWidthPx + ", style=" + this.style + ", releaseAtFrameId=" + this.releaseAtFrameId + ')';
    }

    public int hashCode() {
        int itemHash = FloatHashing.mixFloat(this.item.hashCode() * 31, this.textWidthPx, 31);
        return (this.style.hashCode() + itemHash) * 31 + Integer.hashCode(this.releaseAtFrameId);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CacheRequest)) {
            return false;
        }
        CacheRequest cacheRequest = (CacheRequest) other;
        // Float.compare makes a NaN width equal to another NaN width and keeps 0.0 and -0.0 apart.
        return Intrinsics.areEqual(this.item, cacheRequest.item) && Float.compare(this.textWidthPx, cacheRequest.textWidthPx) == 0 && Intrinsics.areEqual(this.style, cacheRequest.style) && this.releaseAtFrameId == cacheRequest.releaseAtFrameId;
    }
}
