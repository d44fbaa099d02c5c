/*
 * Holds the shared machinery for rendering and recycling cached bitmaps: a Handler on the caller's
 * looper, a dedicated low-priority HandlerThread whose looper drives a MessageWorker, a
 * BitmapPool, atomic counters, and Paints preset for text, stroke, bitmap, fill and outline
 * drawing. Bitmaps to be given up are queued with a frame id through enqueueRelease. The queue and
 * the counters are concurrent types, so they can be used from either thread.
 */
package chat.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import app.actions.TabClickAction;
import handlers.MessageWorker;
import pool.BitmapPool;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public final class DanmakuCache {
    public static final int HIGH_LIKE_COLOR = Color.parseColor("#F6C343");
    public final float strokeWidth;
    public final R3.a_2 host;
    public final Handler handler;
    public final HandlerThread workerThread;
    public final MessageWorker drawHandler;
    public final BitmapPool pool;
    public final AtomicInteger pendingCount;
    public final ConcurrentLinkedQueue<PendingRelease> releaseQueue;
    public final AtomicLong createdCount;
    public final AtomicLong reusedCount;
    public final AtomicLong pooledCount;
    public final AtomicLong recycledCount;
    public final Paint textPaint;
    public final Paint strokePaint;
    public final Paint.FontMetrics fontMetrics;
    public final Paint bitmapPaint;
    public final Paint fillPaint;
    public final Paint outlinePaint;
    public final RectF tmpRect;
    public final kotlin.Lazy highLikeIcon;

    public DanmakuCache(float strokeWidth, Looper looper, TabClickAction host) {
        this.strokeWidth = strokeWidth;
        this.host = host;
        handler = new Handler(looper);
        HandlerThread thread = new HandlerThread("Danmaku-Cache");
        thread.start();
        // Failing to set the priority does not stop construction; the Throwable is handed to
        // k0.c_2.p and the thread keeps its default priority.
        try {
            // background priority for the cache worker
            android.os.Process.setThreadPriority(thread.getThreadId(), 10);
        } catch (Throwable e) {
            k0.c_2.p(e);
        }
        workerThread = thread;
        // HandlerThread.getLooper waits for a started thread's looper, so thread.start() above
        // must run first or this returns null.
        Looper workerLooper = workerThread.getLooper();
        drawHandler = new MessageWorker(this, workerLooper, 2);
        pool = new BitmapPool();
        pendingCount = new AtomicInteger(0);
        releaseQueue = new ConcurrentLinkedQueue<>();
        createdCount = new AtomicLong(0L);
        reusedCount = new AtomicLong(0L);
        pooledCount = new AtomicLong(0L);
        recycledCount = new AtomicLong(0L);
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, and each of the five Paints here is created with it.
        Paint text = new Paint(1);
        Typeface typeface = Typeface.DEFAULT_BOLD;
        text.setTypeface(typeface);
        text.setSubpixelText(true);
        textPaint = text;
        // strokePaint gets the same bold typeface as textPaint, so an outline drawn with it
        // follows the same glyph shapes; its stroke width is not set in the constructor.
        Paint stroke = new Paint(1);
        stroke.setTypeface(typeface);
        Paint.Style strokeStyle = Paint.Style.STROKE;
        stroke.setStyle(strokeStyle);
        stroke.setSubpixelText(true);
        strokePaint = stroke;
        fontMetrics = new Paint.FontMetrics();
        Paint bitmap = new Paint(1);
        bitmap.setFilterBitmap(true);
        bitmapPaint = bitmap;
        Paint fill = new Paint(1);
        fill.setStyle(Paint.Style.FILL);
        fillPaint = fill;
        Paint outline = new Paint(1);
        outline.setStyle(strokeStyle);
        // The outline never goes below 1px: a strokeWidth of 0.5 gives 1.0, while 2.5 stays 2.5.
        outline.setStrokeWidth(Math.max(1.0F, this.strokeWidth));
        outlinePaint = outline;
        tmpRect = new RectF();
        // tinted icon, created on first use
        highLikeIcon = a.a_2.M(IconDrawableFactory.yellowIcon);
    }

    public final void enqueueRelease(Bitmap bitmap, int releaseAtFrameId) {
        // Null and already recycled bitmaps are dropped without queuing; queued entries keep
        // insertion order, not frame-id order.
        if (bitmap == null) {
            return;
        }
        if (bitmap.isRecycled()) {
            return;
        }
        releaseQueue.add(new PendingRelease(bitmap, releaseAtFrameId));
    }
}
