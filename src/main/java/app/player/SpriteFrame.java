/*
 * Wraps a single Bitmap as a value object: equality, hash and text form all come from that bitmap,
 * and a null bitmap is rejected at construction.
 */
package app.player;

import android.graphics.Bitmap;

import kotlin.jvm.internal.Intrinsics;

public final class SpriteFrame {
    public final Bitmap bitmap;

    public SpriteFrame(Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        this.bitmap = bitmap;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SpriteFrame)) {
            return false;
        }
        SpriteFrame other = (SpriteFrame) obj;
        // Two frames are equal when their bitmaps are equal by the bitmap's own equals, so two
        // frames that hold the same Bitmap instance always match.
        return Intrinsics.areEqual(this.bitmap, other.bitmap);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.bitmap.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return "SpriteFrame(bitmap=" + this.bitmap + ")";
    }
}
