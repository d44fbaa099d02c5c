/*
 * Suspend lambda that cuts one cell out of a grid image of preview frames given as encoded bytes.
 * It decodes only that region, stores the bitmap in an LruCache keyed by timeMs while holding a
 * shared lock, and returns it. create copies the captured values into a fresh instance, and invoke
 * runs that instance. Decode failures are logged and rethrown.
 */
package app.player;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;
import android.util.LruCache;

import app.log.AppLog;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import common.PlayerViews;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import ktx.CoroutineUtils;

public final class VideoShotFrameLoader extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * first is the lock object and second the LruCache; both are reached only through this holder.
     */
    public final PlayerViews views;
    public final byte[] imageBytes;
    public final int index;
    public final int gridCols;
    public final int gridRows;
    public final long timeMs;

    public VideoShotFrameLoader(PlayerViews playerViews, byte[] bArr, int index, int gridCols, int gridRows, long timeMs, Continuation continuation) {
        super(2, continuation);
        views = playerViews;
        imageBytes = bArr;
        this.index = index;
        this.gridCols = gridCols;
        this.gridRows = gridRows;
        this.timeMs = timeMs;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((VideoShotFrameLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new VideoShotFrameLoader(views, imageBytes, index, gridCols, gridRows, timeMs, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            CoroutineUtils.throwOnFailure(obj);
            byte[] bytes = imageBytes;
            int idx = index;
            int cols = gridCols;
            int rows = gridRows;
            // Grid sizes below 1 are raised to 1, so the cell divisions below never divide by
            // zero.
            if (cols < 1) {
                cols = 1;
            }
            if (rows < 1) {
                rows = 1;
            }
            // This call is outside the inner try, so unreadable bytes skip the warning log and go
            // straight to the outer rethrow.
            BitmapRegionDecoder decoder = BitmapRegionDecoder.newInstance(bytes, 0, bytes.length, false);
            Intrinsics.checkNotNullExpressionValue(decoder, "newInstance(...)");
            Bitmap frame;
            try {
                // Integer division, so leftover pixels on the right and bottom belong to no cell.
                // Example: 1600x900 with a 10x10 grid gives 160x90 cells.
                int cellW = decoder.getWidth() / cols;
                int cellH = decoder.getHeight() / rows;
                if (cellW <= 0 || cellH <= 0) {
                    throw new IllegalStateException("invalid videoshot grid: image=" + decoder.getWidth() + "x"
                            + decoder.getHeight() + " grid=" + cols + "x" + rows);
                }
                // The index is clamped into the grid; with 10x10, index 150 becomes 99. Column is
                // idx%cols and row is idx/cols, so index 23 gives left 480 and top 180 with 160x90
                // cells.
                int safeIdx = CoroutineUtils.coerceIn(idx, 0, rows * cols - 1);
                int left = safeIdx % cols * cellW;
                int top = safeIdx / cols * cellH;
                int rightEdge = cellW + left;
                int imgW = decoder.getWidth();
                int right = rightEdge > imgW ? imgW : rightEdge;
                int bottomEdge = cellH + top;
                int imgH = decoder.getHeight();
                int bottom = bottomEdge > imgH ? imgH : bottomEdge;
                Rect shotRect = new Rect(left, top, right, bottom);
                BitmapFactory.Options options = new BitmapFactory.Options();
                // RGB_565 stores 2 bytes per pixel with no alpha, half of ARGB_8888.
                // inScaled=false keeps the cell at its stored pixel size.
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                options.inScaled = false;
                Bitmap decoded = decoder.decodeRegion(shotRect, options);
                if (decoded == null) {
                    throw new IllegalStateException(
                            "decode videoshot frame failed: index=" + safeIdx + " rect=" + shotRect);
                }
                frame = decoded;
            } catch (Throwable t) {
                AppLog.warn("VideoShotCache",
                        "decode videoshot frame failed: index=" + idx + " size=" + bytes.length, t);
                throw t;
            } finally {
                // Runs on success and failure alike, releasing the decoder. The decoded bitmap
                // stays usable after this.
                decoder.recycle();
            }
            PlayerViews cacheHolder = views;
            Object lock = cacheHolder.first;
            // The lock guards the cache, since other users of the same holder can touch it
            // concurrently.
            synchronized (lock) {
                ((LruCache) cacheHolder.second).put(Long.valueOf(timeMs), frame);
            }
            return frame;
        } catch (Throwable thrown) {
            // invokeSuspend cannot declare checked exceptions, so rethrowUnchecked lets them pass
            // through unchanged.
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
