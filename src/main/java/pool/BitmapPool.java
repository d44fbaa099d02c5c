/*
 * Bitmaps wait in a deque, with a running byte total. take scans each pooled bitmap once, hands
 * out the first one whose allocation is big enough, and keeps the smaller ones.
 */
package pool;

import android.graphics.Bitmap;

import containers.BitmapDeque;

/**
 * The danmaku bitmaps released for reuse (the renderer adds them, at most 72 and 50 MiB), and the
 * bytes they hold. Both are read and changed only under the pool's own lock.
 */
public final class BitmapPool {
    public final BitmapDeque deque = new BitmapDeque();
    public long pooledBytes;

    /**
     * A pooled bitmap large enough for width x height ARGB pixels, resized to it and cleared, or
     * null when none is. Smaller ones stay pooled.
     */
    public synchronized Bitmap take(int width, int height) {
        // 4 bytes per ARGB_8888 pixel, computed in long so large sizes cannot overflow int. For
        // example, 100 x 50 needs 20000 bytes.
        long needed = 4L * width * height;
        // Counts down from the starting size, so each bitmap is looked at once even though small
        // ones go back in at the end.
        for (int n = deque.size; n > 0; n--) {
            Bitmap bitmap = deque.removeFirst();
            long bytes = bitmap.getAllocationByteCount();
            if (bitmap.isRecycled()) {
                pooledBytes -= bytes;
            } else if (bytes >= needed) {
                pooledBytes -= bytes;
                // Fits the larger allocation to the new size without reallocating. eraseColor(0)
                // then clears the old pixels to transparent.
                bitmap.reconfigure(width, height, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(0);
                return bitmap;
            } else {
                // Too small, so it goes to the back and the count still ends the scan.
                deque.addLast(bitmap);
            }
        }
        return null;
    }
}
