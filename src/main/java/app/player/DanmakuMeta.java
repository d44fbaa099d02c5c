/*
 * Immutable value bundling a danmaku filter with a segment count and a segment length in
 * milliseconds. Equals and hashCode compare all three fields, so two instances with the same
 * values are interchangeable as keys.
 */
package app.player;

import app.feed.card.DanmakuFilter;
import app.format.LogFormat;
import kotlin.jvm.internal.Intrinsics;

public final class DanmakuMeta {
    public final DanmakuFilter shield;
    public final int segmentTotal;
    public final int segmentSizeMs;

    public DanmakuMeta(DanmakuFilter danmakuFilter, int i, int i2) {
        this.shield = danmakuFilter;
        this.segmentTotal = i;
        this.segmentSizeMs = i2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DanmakuMeta)) {
            return false;
        }
        DanmakuMeta danmakuMeta = (DanmakuMeta) obj;
        if (!Intrinsics.areEqual(this.shield, danmakuMeta.shield)) {
            return false;
        }
        if (this.segmentTotal != danmakuMeta.segmentTotal) {
            return false;
        }
        return this.segmentSizeMs == danmakuMeta.segmentSizeMs;
    }

    @Override
    public final int hashCode() {
        // Combines the fields in declaration order with multiplier 31. For a filter hash h, 10
        // segments and 6000 ms, the result is (h*31+10)*31+6000, and int overflow wraps silently.
        return (((this.shield.hashCode() * 31) + this.segmentTotal) * 31) + this.segmentSizeMs;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("DanmakuMeta(shield=");
        sb.append(this.shield);
        sb.append(", segmentTotal=");
        sb.append(this.segmentTotal);
        sb.append(", segmentSizeMs=");
        // Hands the builder to LogFormat.finishWithInt with the last field and the closing
        // parenthesis.
        return LogFormat.finishWithInt(sb, this.segmentSizeMs, ")");
    }

    /** The segment length in ms, under the name the metadata loader logs it. */
    public final int getSegmentMs() {
        return segmentSizeMs;
    }
}
