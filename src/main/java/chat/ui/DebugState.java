/*
 * Immutable snapshot of cache and drawing statistics: average and maximum update time in
 * milliseconds, counts drawn from cache versus fallback, cache queue depth, pool entry count and
 * bytes, and four running bitmap counts, one per AtomicLong counter in DanmakuCache. It only
 * stores, prints and compares these numbers.
 */
package chat.ui;

import format.LogFormat;
import helpers.FloatHashing;

public final class DebugState {
    public final float updateAvgMs;
    public final float updateMaxMs;
    public final int cachedDrawn;
    public final int fallbackDrawn;
    public final int cacheQueueDepth;
    public final int poolCount;
    public final long poolBytes;
    public final long bitmapCreated;
    public final long bitmapReused;
    public final long bitmapPutToPool;
    public final long bitmapRecycled;

    /**
     * There are eleven positional arguments, five of them adjacent longs starting at poolBytes, so
     * swapping any of those still compiles; match the parameter order exactly.
     */
    public DebugState(float updateAvgMs, float updateMaxMs, int cachedDrawn, int fallbackDrawn, int cacheQueueDepth, int poolCount, long poolBytes, long bitmapCreated, long bitmapReused, long bitmapPutToPool, long bitmapRecycled) {
        this.updateAvgMs = updateAvgMs;
        this.updateMaxMs = updateMaxMs;
        this.cachedDrawn = cachedDrawn;
        this.fallbackDrawn = fallbackDrawn;
        this.cacheQueueDepth = cacheQueueDepth;
        this.poolCount = poolCount;
        this.poolBytes = poolBytes;
        this.bitmapCreated = bitmapCreated;
        this.bitmapReused = bitmapReused;
        this.bitmapPutToPool = bitmapPutToPool;
        this.bitmapRecycled = bitmapRecycled;
    }

    // The pool limit is fixed at 52428800 bytes (50 MiB) and is part of the text and hash.
    public String toString() {
        return LogFormat.appendLongTail(new StringBuilder("DebugState(updateAvgMs=").append(this.updateAvgMs).append(", updateMaxMs=").append(this.updateMaxMs).append(", cachedDrawn=").append(this.cachedDrawn).append(", fallbackDrawn=").append(this.fallbackDrawn).append(", cacheQueueDepth=").append(this.cacheQueueDepth).append(", poolCount=").append(this.poolCount).append(", poolBytes=").append(this.poolBytes).append(", poolMaxBytes=52428800, bitmapCreated=").append(this.bitmapCreated).append(", bitmapReused=").append(this.bitmapReused).append(", bitmapPutToPool=").append(this.bitmapPutToPool).append(", bitmapRecycled="), this.bitmapRecycled, ")");
    }

    public int hashCode() {
        // The timings are folded in by their bits, then the four int counts are added raw, with
        // each step multiplied by 31.
        int countsHash = ((((FloatHashing.mixFloat(Float.floatToIntBits(this.updateAvgMs) * 31, this.updateMaxMs, 31) + this.cachedDrawn) * 31 + this.fallbackDrawn) * 31 + this.cacheQueueDepth) * 31 + this.poolCount) * 31;
        // The fixed pool limit adds the same term to every hash, so it never separates two states;
        // equals has no matching field to compare.
        return (((((countsHash + Long.hashCode(this.poolBytes)) * 31 + Long.hashCode(52428800L)) * 31 + Long.hashCode(this.bitmapCreated)) * 31 + Long.hashCode(this.bitmapReused)) * 31 + Long.hashCode(this.bitmapPutToPool)) * 31 + Long.hashCode(this.bitmapRecycled);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DebugState)) {
            return false;
        }
        DebugState debugState = (DebugState) obj;
        // All eleven stored fields are compared, the floats with Float.compare, so NaN timings
        // equal each other.
        return Float.compare(this.updateAvgMs, debugState.updateAvgMs) == 0 && Float.compare(this.updateMaxMs, debugState.updateMaxMs) == 0 && this.cachedDrawn == debugState.cachedDrawn && this.fallbackDrawn == debugState.fallbackDrawn && this.cacheQueueDepth == debugState.cacheQueueDepth && this.poolCount == debugState.poolCount && this.poolBytes == debugState.poolBytes && this.bitmapCreated == debugState.bitmapCreated && this.bitmapReused == debugState.bitmapReused && this.bitmapPutToPool == debugState.bitmapPutToPool && this.bitmapRecycled == debugState.bitmapRecycled;
    }
}
