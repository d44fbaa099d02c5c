/*
 * Record of a layout entry waiting to be spawned, with a fixed first-try time and a mutable
 * next-try time and retry count.
 */
package chat.ui;

import kotlin.jvm.internal.Intrinsics;
import layout.LayoutEntry;

public final class PendingSpawn {
    public final LayoutEntry item;
    public int nextTryMs;
    public final int firstTryMs;
    public int retryCount;

    /**
     * retryCount always starts at 0; nextTryMs and firstTryMs are taken as given, with no check of
     * how they relate.
     */
    public PendingSpawn(LayoutEntry layoutEntry, int nextTryMs, int firstTryMs) {
        this.item = layoutEntry;
        this.nextTryMs = nextTryMs;
        this.firstTryMs = firstTryMs;
        this.retryCount = 0;
    }

    public String toString() {
        LayoutEntry layoutEntry = this.item;
        int nextTry = this.nextTryMs;
        int firstTry = this.firstTryMs;
        int retries = this.retryCount;

        return "PendingSpawn(item=" + layoutEntry + ", nextTryMs=" + nextTry + ", firstTryMs=" + firstTry + ", retryCount=" + retries + ")";
    }

    public int hashCode() {
        // nextTryMs and retryCount are mutable and part of the hash, so an instance changed after
        // being put in a hash-based set or map can no longer be found there.
        return (((((this.item.hashCode() * 31) + Integer.hashCode(this.nextTryMs)) * 31) + Integer.hashCode(this.firstTryMs)) * 31) + Integer.hashCode(this.retryCount);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PendingSpawn)) {
            return false;
        }
        PendingSpawn pendingSpawn = (PendingSpawn) obj;
        return Intrinsics.areEqual(this.item, pendingSpawn.item) && this.nextTryMs == pendingSpawn.nextTryMs && this.firstTryMs == pendingSpawn.firstTryMs && this.retryCount == pendingSpawn.retryCount;
    }
}
