/*
 * Turns one downloaded byte array into a Bitmap with a single call.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** Decodes downloaded image bytes (ImageLoadContinuation runs it on the Default dispatcher). */
public final class PendingAction {
    private final byte[] bytes;

    public PendingAction(byte[] bytes) {
        this.bytes = bytes;
    }

    /** The decoded bitmap, or null when the bytes are not an image BitmapFactory can read. */
    public Bitmap invoke() {
        // The whole array is decoded from offset 0, so bytes must not be null.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
