/*
 * Immutable pair of millisecond times; the constructor does not check that startMs is at most
 * endMs.
 */
package danmaku;

/** A span of video time in ms, from startMs to endMs: the danmaku kept around the position. */
public final class TimeRange {
    public final long startMs;
    public final long endMs;

    public TimeRange(long startMs, long endMs) {
        this.startMs = startMs;
        this.endMs = endMs;
    }
}
