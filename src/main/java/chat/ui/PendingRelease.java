package chat.ui;

import android.graphics.Bitmap;

/**
 * A bitmap waiting to be released once the frame counter reaches releaseAtFrameId.
 */
public final class PendingRelease {
    public final Bitmap bitmap;
    public final int releaseAtFrameId;

    public PendingRelease(Bitmap bitmap, int releaseAtFrameId) {
        S3.h_2.e(bitmap, "bitmap");
        this.bitmap = bitmap;
        this.releaseAtFrameId = releaseAtFrameId;
    }

    public String toString() {
        return "PendingRelease(bitmap=" + this.bitmap + ", releaseAtFrameId=" + this.releaseAtFrameId + ')';
    }

    public int hashCode() {
        // The hash uses the bitmap's own hashCode, so equal entries must agree with what S3.h_2.a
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
        return S3.h_2.a(this.bitmap, pendingRelease.bitmap) && this.releaseAtFrameId == pendingRelease.releaseAtFrameId;
    }
}
