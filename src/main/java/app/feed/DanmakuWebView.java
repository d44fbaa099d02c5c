/*
 * Immutable summary of a danmaku view: the number of segments, the length of each segment in
 * milliseconds, a total count and an optional DanmakuWebSetting. equals compares all four fields,
 * and hashCode treats a null setting as 0.
 */
package app.feed;

import kotlin.jvm.internal.Intrinsics;

public final /* data */ class DanmakuWebView {
    public final long count;
    public final long segmentPageSizeMs;
    public final int segmentTotal;
    public final DanmakuWebSetting setting;

    /**
     * The two long arguments are the segment length in milliseconds, then the count; passing them
     * in swapped order compiles without any warning.
     */
    public DanmakuWebView(int i, long j, long j2, DanmakuWebSetting danmakuWebSetting) {
        this.segmentTotal = i;
        this.segmentPageSizeMs = j;
        this.count = j2;
        this.setting = danmakuWebSetting;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DanmakuWebView)) {
            return false;
        }
        DanmakuWebView danmakuWebView = (DanmakuWebView) obj;
        return this.segmentTotal == danmakuWebView.segmentTotal && this.segmentPageSizeMs == danmakuWebView.segmentPageSizeMs && this.count == danmakuWebView.count && Intrinsics.areEqual(this.setting, danmakuWebView.setting);
    }

    public int hashCode() {
        int iHashCode = ((((this.segmentTotal * 31) + Long.hashCode(this.segmentPageSizeMs)) * 31) + Long.hashCode(this.count)) * 31;
        DanmakuWebSetting danmakuWebSetting = this.setting;
        return iHashCode + (danmakuWebSetting == null ? 0 : danmakuWebSetting.hashCode());
    }

    public String toString() {
        int i = this.segmentTotal;
        long j = this.segmentPageSizeMs;
        long j2 = this.count;
        DanmakuWebSetting danmakuWebSetting = this.setting;
        StringBuilder sb = new StringBuilder("DanmakuWebView(segmentTotal=");
        sb.append(i);
        sb.append(", segmentPageSizeMs=");
        sb.append(j);
        sb.append(", count=");
        sb.append(j2);
        sb.append(", setting=");
        sb.append(danmakuWebSetting);
        sb.append(")");
        return sb.toString();
    }
}
