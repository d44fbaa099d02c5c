/*
 * Pairs a bitmap with the frame id passed to DanmakuCache.enqueueRelease, which creates these and
 * holds them in its release queue.
 */
package chat.ui;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.Bitmap;

public final class PendingRelease {
    public final Bitmap bitmap;
    public final int releaseAtFrameId;

    public PendingRelease(Bitmap bitmap, int releaseAtFrameId) {
        // enqueueRelease already skips null bitmaps, so this check can only fail for other
        // callers.
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        this.bitmap = bitmap;
        this.releaseAtFrameId = releaseAtFrameId;
    }

    public String toString() {
        return "PendingRelease(bitmap=" + this.bitmap + ", releaseAtFrameId=" + this.releaseAtFrameId + ')';
    }

    public int hashCode() {
        // The hash uses the bitmap's own hashCode, so equal entries must agree with what Intrinsics.areEqual
        // compares.
        return (this.bitmap.hashCode() * 31) + Integer.hashCode(this.releaseAtFrameId);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PendingRelease)) {
            return false;
        }
        PendingRelease pendingRelease = (PendingRelease) other;
        // Entries match only when both the bitmaps and the frame ids agree, so the same bitmap
        // queued for two frames gives two unequal entries.
        return Intrinsics.areEqual(this.bitmap, pendingRelease.bitmap) && this.releaseAtFrameId == pendingRelease.releaseAtFrameId;
    }
}
