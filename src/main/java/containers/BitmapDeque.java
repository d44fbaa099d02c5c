/*
 * Wraps an ArrayDeque as a first-in first-out queue and copies its length into the public size
 * field after every add or remove; ArrayDeque rejects null, so addLast(null) throws.
 */
package containers;

import android.graphics.Bitmap;

import java.util.ArrayDeque;

/** The bitmap pool's queue of released bitmaps, oldest first; size is its length. */
public final class BitmapDeque {
    private final ArrayDeque<Bitmap> bitmaps = new ArrayDeque<>();
    public int size;

    public void addLast(Bitmap bitmap) {
        bitmaps.addLast(bitmap);
        size = bitmaps.size();
    }

    public Bitmap removeFirst() {
        // pollFirst gives null on an empty queue instead of throwing, so callers must check size
        // or the result.
        Bitmap bitmap = bitmaps.pollFirst();
        size = bitmaps.size();
        return bitmap;
    }
}
