/*
 * Immutable playback segment spanning startMs to endMs, tagged with a category string.
 */
package app.video;

import kotlin.jvm.internal.Intrinsics;
import app.text.LogFormat;

public final class VideoPlayClipSegment {
    public final String category;
    public final long startMs;
    public final long endMs;

    /**
     * The parameters come as start, end, category, while the fields are declared category first;
     * equality and hashing use the field order.
     */
    public VideoPlayClipSegment(long startMs, long endMs, String category) {
        this.category = category;
        this.startMs = startMs;
        this.endMs = endMs;
    }

    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VideoPlayClipSegment)) return false;
        VideoPlayClipSegment videoPlayClipSegment = (VideoPlayClipSegment) o;
        if (!Intrinsics.areEqual(this.category, videoPlayClipSegment.category)) return false;
        // Times are compared exactly, and nothing here requires startMs to be below endMs.
        if (this.startMs != videoPlayClipSegment.startMs) return false;
        return this.endMs == videoPlayClipSegment.endMs;
    }

    public final int hashCode() {
        int hash = this.category.hashCode() * 31;
        long startMs = this.startMs;
        long endMs = this.endMs;
        // Each millisecond value is folded by XOR of its 32-bit halves, so for example startMs
        // 1000 contributes 1000.
        return ((hash + ((int) (startMs ^ (startMs >>> 32)))) * 31) + ((int) (endMs ^ (endMs >>> 32)));
    }

    public final String toString() {
        return LogFormat.appendLongAndClose(new StringBuilder("VideoPlayClipSegment(category=").append(this.category).append(", startMs=").append(this.startMs).append(", endMs="), this.endMs, ")");
    }
}
