/*
 * Draws one danmaku frame onto a Canvas from the painter's active EntryBuffer, and keeps the frame
 * loop and a playback clock running. The constructor wires together four parts: a DanmakuCache
 * (bitmap pool, release queue and counters), a ChatEntryMap painter (paints and layout state), a
 * TimeSync clock, and a background HandlerThread whose ActionHandler receives render tasks and
 * messages. draw is called once per view frame. It schedules or cancels the next frame, returns
 * due bitmaps to the pool, advances the clock, then paints each entry from its cached bitmap or as
 * text with inline images. getStats turns the counters these steps leave behind into a DebugState
 * snapshot.
 */
package chat.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Choreographer;

import app.actions.TabClickAction;
import blbl.cat3399.feature.player.danmaku.DanmakuView;
import app.compat.ActionHandler;
import app.compat.RenderTask;
import containers.BitmapDeque;
import emote.EmoteRegistry;
import emote.EmoteImageCache;
import emote.LoadPriority;
import errors.PlayerException;
import frame.FrameCallback;
import kotlin.jvm.internal.Intrinsics;
import layout.EntryBuffer;
import layout.HighLikeSpan;
import layout.InlineSpan;
import layout.LayoutEntry;
import layout.LinkSpan;
import layout.TextSpan;
import pool.BitmapPool;
import text.StringUtils;
import text.Strings;
import util.CoroutineUtils;

import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public final class DanmakuRenderer {
    public final DanmakuView view;
    public final HandlerThread actionThread;
    public final ActionHandler actionHandler;
    public final DanmakuCache engine;
    public final ChatEntryMap painter;
    /**
     * Assigned the same object as painter in the constructor.
     */
    public final ChatEntryMap painterRef;
    /**
     * True while the last draw saw danmaku enabled; draw uses the change from true to false to
     * send the disable message only once.
     */
    public boolean active = true;
    
    public volatile boolean prepared;
    public volatile int currentFrame;
    /**
     * Once set, draw returns at once and no new frame is scheduled.
     */
    public volatile boolean released;
    /**
     * True while a render task is posted; draw sets it before posting, so it posts at most one
     * task until a pause or disable clears it.
     */
    public volatile boolean frameScheduled;
    public volatile long lastFrameTime;
    public volatile float speedFactor;

    public volatile DanmakuConfig state;
    public volatile int currentTime;
    /**
     * Sync token compared with TimeSync.token; any change in its value makes the next draw restart
     * the clock from the player position.
     */
    public final AtomicInteger seq;
    /**
     * Incremented once per draw; the new value is this frame's id, compared against each
     * release-queue entry and stored as painter.recycleTick.
     */
    public final AtomicInteger frameCounter;
    public final AtomicBoolean rebuilding;
    /**
     * Starts with no permits; draw releases one only when none are available, so these paths never
     * leave more than one permit.
     */
    public final Semaphore frameSemaphore;
    /**
     * Accumulated draw time in nanoseconds; getStats divides it by frameTotal to get the mean
     * milliseconds per frame.
     */
    public final AtomicLong drawNanos;
    public final AtomicLong uploadNanos;
    public final AtomicLong frameTotal;

    public volatile int missCount;
    public volatile int drawnCount;
    /**
     * Choreographer callback built on actionHandler; draw removes it whenever it stops the frame
     * loop.
     */
    public final FrameCallback frameCallback;
    public final TimeSync timeSync;

    public DanmakuRenderer(DanmakuView view) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.seq = new AtomicInteger();
        this.frameCounter = new AtomicInteger();
        this.rebuilding = new AtomicBoolean(false);
        this.frameSemaphore = new Semaphore(0);
        this.drawNanos = new AtomicLong(0L);
        this.uploadNanos = new AtomicLong(0L);
        this.frameTotal = new AtomicLong(0L);
        this.view = view;

        float density = view.getResources().getDisplayMetrics().density;

        Looper mainLooper = Looper.getMainLooper();
        Intrinsics.checkNotNullExpressionValue(mainLooper, "getMainLooper(...)");
        this.engine = new DanmakuCache(density, mainLooper, new TabClickAction(this, 15));

        TimeSync timeSync = new TimeSync();
        // Starts at 1.0 so the clock runs at normal rate until the first draw stores the sanitized
        // speed.
        timeSync.speed = 1.0;
        this.timeSync = timeSync;

        // The thread is started before getLooper is called, because a HandlerThread only has a
        // looper once it is running.
        HandlerThread at = new HandlerThread("Danmaku-Action");
        at.start();
        this.actionThread = at;

        Looper actionLooper = actionThread.getLooper();
        Intrinsics.checkNotNullExpressionValue(actionLooper, "getLooper(...)");
        this.actionHandler = new ActionHandler(this, actionLooper, 3);
        this.frameCallback = new FrameCallback(actionHandler, 1);

        DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        Intrinsics.checkNotNullExpressionValue(metrics, "getDisplayMetrics(...)");
        this.painter = new ChatEntryMap(metrics, engine);
        this.painterRef = painter;
        this.active = true;
    }

    /**
     * Reports mean draw ms per frame and total upload ms. It also reports the bitmap-drawn and
     * text-drawn entry counts from the last frame, the pending queue size, the pool size and
     * bytes, and the cache's lifetime counters.
     */
    public final DebugState getStats() {
        // The divisor is at least 1, so the mean is 0 rather than a division by zero before any
        // frame is counted; e.g. 48,000,000 ns over 12 frames gives 4.0 ms.
        long frames = CoroutineUtils.coerceAtLeast(frameTotal.get(), 1L);
        double nanos = drawNanos.get();
        float avgMs = (float) (nanos / frames / 1000000.0);
        float upload = (float) (uploadNanos.get() / 1000000.0);

        BitmapPool pool = engine.pool;
        int psize;
        long ppbytes;
        // Size and byte total are read under the pool's lock, which draw also holds while adding,
        // so the two values belong to the same moment.
        synchronized (pool) {
            psize = ((BitmapDeque) pool.deque).size;
            ppbytes = pool.pooledBytes;
        }

        DanmakuCache engine = this.engine;
        long created = engine.createdCount.get();
        long reused = engine.reusedCount.get();
        long pooled = engine.pooledCount.get();
        long recycled = engine.recycledCount.get();

        ChatEntryMap painter = this.painter;
        int rev = painter.layoutRevision;
        int rrev = painter.measureRevision;

        int queueSize = engine.pendingCount.get();
        // A negative pending count is reported as 0.
        if (queueSize < 0) queueSize = 0;

        return new DebugState(
                avgMs,
                upload,
                rev,
                rrev,
                queueSize,
                psize,
                ppbytes,
                created,
                reused,
                pooled,
                recycled
        );
    }

    /**
     * ts is the player position in ms, which the clock uses as its anchor; playing and speed drive
     * the frame loop and clock; config supplies enabled, opacity and font weight.
     */
    public final void draw(Canvas canvas, long ts, boolean playing, float speed, DanmakuConfig config) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        if (released) return;

        // When disabled, stop the frame loop. Then, only on the first disabled frame (active still
        // true), send message 3106 to the action thread, dropping any queued copy first so just
        // one is pending.
        if (!config.enabled) {
            if (active || frameScheduled) {
                if (frameScheduled) {
                    frameScheduled = false;
                    if (frameSemaphore.availablePermits() == 0) frameSemaphore.release();

                    Choreographer.getInstance().removeFrameCallback(frameCallback);
                }
            }
            if (active && !released) {
                actionHandler.removeMessages(3106);
                actionHandler.sendEmptyMessage(3106);
            }
            active = false;
            return;
        }

        active = true;
        // While playing, post one render task and request an animation-timed invalidate unless a
        // frame is already scheduled; when paused, cancel the scheduled frame and its
        // Choreographer callback.
        if (playing) {
            if (!released && !frameScheduled) {
                frameScheduled = true;
                actionHandler.post(new RenderTask(this, 25));
                view.postInvalidateOnAnimation();
            }
        } else {
            if (frameScheduled) {
                frameScheduled = false;
                if (frameSemaphore.availablePermits() == 0) frameSemaphore.release();

                Choreographer.getInstance().removeFrameCallback(frameCallback);
            }
        }

        int frame = frameCounter.incrementAndGet();
        int polled = 0;
        // Bitmaps due by this frame go back to the pool while it has room, otherwise they are recycled; at most 24 per frame
        DanmakuCache engine = this.painter.engine;
        while (polled < 24) {
            PendingRelease peek = engine.releaseQueue.peek();
            if (peek == null) break;
            // Stops at the first head entry not yet due, even if later entries are due; e.g. at
            // frame 10 a head entry due at 11 ends the loop.
            if (peek.releaseAtFrameId > frame) break;
            engine.releaseQueue.poll();
            polled++;
            Bitmap bitmap = peek.bitmap;
            if (!bitmap.isRecycled()) {
                BitmapPool pool = engine.pool;
                boolean pooled = false;
                synchronized (pool) {
                    // Checked again under the lock; a bitmap recycled in the meantime is treated
                    // as pooled, so it is not recycled twice but is still counted in pooledCount.
                    if (bitmap.isRecycled()) {
                        pooled = true;
                    } else {
                        long bytes = CoroutineUtils.coerceAtLeast(bitmap.getAllocationByteCount(), 0L);
                        // Pooled only if its size is 1 byte to 50 MiB, fewer than 72 bitmaps are
                        // pooled and the total stays within 50 MiB; e.g. with 49 MiB pooled, a 2
                        // MiB bitmap is recycled instead.
                        if (bytes > 0L && bytes <= 52428800L) {
                            BitmapDeque deque = (BitmapDeque) pool.deque;
                            if (deque.size < 72 && pool.pooledBytes + bytes <= 52428800L) {
                                deque.addLast(bitmap);
                                pool.pooledBytes += bytes;
                                pooled = true;
                            }
                        }
                    }
                }

                if (pooled) {
                    engine.pooledCount.incrementAndGet();
                    continue;
                }
                // A failed recycle is logged and still counted as recycled.
                try {
                    bitmap.recycle();
                } catch (Throwable e) {
                    CoroutineUtils.logError(e);
                }
                engine.recycledCount.incrementAndGet();
            }
        }

        long nanos = System.nanoTime();
        TimeSync ts2 = timeSync;
        int syncToken = seq.get();
        double anchor = (double) CoroutineUtils.coerceAtLeast(ts, 0L);
        double sp = TimeSync.sanitizeSpeed(speed);

        // While playing, the clock advances by elapsed time; it restarts from the player position when the token changes
        long nowNs = ts2.timeline;
        double result;
        // Reset when the clock has never run (timeline 0) or the token changed: position jumps to
        // the player time and this frame shows ts unchanged.
        if (nowNs == 0L || syncToken != ts2.token) {
            ts2.timeline = nanos;
            ts2.position = CoroutineUtils.coerceAtLeast(ts, 0L);
            ts2.token = syncToken;
            ts2.sampling = playing;
            ts2.speed = TimeSync.sanitizeSpeed(speed);
            result = ts2.position;
        } else {
            // Nanoseconds since the previous draw, never negative.
            long delta = CoroutineUtils.coerceAtLeast(nanos - nowNs, 0L);
            ts2.timeline = nanos;
            ts2.token = syncToken;

            // A paused frame keeps the position and only stops sampling. The first playing frame
            // after a pause sets sampling without advancing, so time spent paused is not added.
            if (!playing) {
                ts2.sampling = false;
            } else if (ts2.sampling) {
                if (delta > 0L) {
                    double pos = ts2.position;
                    double curSpeed = ts2.speed;
                    // Advances by elapsed ms times the speed stored on the previous frame; e.g.
                    // 16,000,000 ns at speed 1.5 adds 24 ms.
                    ts2.position = pos + delta / 1000000.0 * curSpeed;
                }
                double cur = ts2.position;
                // A non-finite or huge position falls back to the player time; a negative one is
                // clamped to 0 below.
                if (Double.isInfinite(cur) || Double.isNaN(cur) || Math.abs(ts2.position) > 1.0E15) {
                    ts2.position = anchor;
                }
                if (ts2.position < 0.0) {
                    ts2.position = 0.0;
                }
                // A clock lagging the player by 2000 ms or more snaps forward; e.g. anchor 10,000
                // and position 7,500 gives 10,000. A clock running ahead is not corrected here.
                if (anchor - ts2.position >= 2000.0) {
                    ts2.position = anchor;
                }
                ts2.sampling = true;
            } else {
                ts2.sampling = true;
            }

            // This frame's speed is stored only after advancing, so it takes effect from the next
            // frame.
            ts2.speed = sp;
            result = ts2.position;
        }
        // Truncated to whole ms; the painter stores it clamped at 0.
        long cd = (long) result;

        ChatEntryMap painter = this.painter;
        painter.viewportTime = CoroutineUtils.coerceAtLeast(cd, 0L);
        painter.recycleTick = frame;

        // A permit is taken if one is available while viewport time and rendered count are copied
        // into the active buffer, then one is put back if none remain.
        frameSemaphore.tryAcquire();

        ChatEntryMap painter2 = this.painter;
        EntryBuffer buffer = painter2.activeBuffer;
        buffer.viewportTime = painter2.viewportTime;
        buffer.renderedCount = painter2.renderedCount;

        if (frameSemaphore.availablePermits() == 0) frameSemaphore.release();

        ChatEntryMap p = this.painter;
        if (!config.enabled) return;

        // Paints are changed only when a value differs, so steady frames leave text size, typeface
        // and stroke width untouched.
        float textSize = p.fontSize;
        float cur = p.labelPaint.getTextSize();
        if (cur != textSize) {
            p.labelPaint.setTextSize(textSize);
            p.outlinePaint.setTextSize(textSize);
        }

        Typeface style = config.fontWeight.typeface;
        if (!Intrinsics.areEqual(p.labelPaint.getTypeface(), style)) {
            p.labelPaint.setTypeface(style);
            p.outlinePaint.setTypeface(style);
        }

        float sw = p.lineSpacing;
        if (p.outlinePaint.getStrokeWidth() != sw) {
            p.outlinePaint.setStrokeWidth(sw);
        }

        float pad = p.padding;

        float op = config.opacity;
        // Opacity maps to an alpha in 0–255; e.g. 0.8 gives round(204.0) = 204.
        int alpha = CoroutineUtils.coerceIn(CoroutineUtils.roundToInt(255.0f * op), 0, 255);

        p.bitmapPaint.setAlpha(alpha);
        p.imagePaint.setAlpha(alpha);

        // Placeholder fill and white stroke alphas scale with alpha; e.g. alpha 204 gives
        // 204*34/255 = 27 and 204*102/255 = 81 with integer division.
        int bgA = CoroutineUtils.coerceIn((alpha * 34) / 255, 0, 255);
        int strokeA = CoroutineUtils.coerceIn((alpha * 102) / 255, 0, 255);

        p.fillPaint.setColor(bgA << 24);
        p.strokePaint.setColor(0xFFFFFF | (strokeA << 24));

        p.labelPaint.getFontMetrics(p.labelFontMetrics);
        // Ascent is negative, so the baseline sits one ascent below the top padding; the line
        // height sets the emote box size, at least 1 px.
        float baseline = pad - p.labelFontMetrics.ascent;
        float lineH = p.labelFontMetrics.descent - p.labelFontMetrics.ascent;
        float emojiSize = CoroutineUtils.coerceAtLeast(lineH, 1.0f);

        int version = p.version;
        int w = p.viewWidth;
        if (w < 0) w = 0;
        // Viewport time is capped to int range for the age subtraction below.
        int vTime32 = (int) CoroutineUtils.coerceAtMost(p.viewportTime, 2147483647L);

        int lc = 0;
        int rc = 0;
        int i = 0;
        int size = buffer.count;
        while (i < size) {
            LayoutEntry msg = buffer.entries[i];
            if (msg == null) {
                i++;
                continue;
            }

            // The entry's y position comes from its lane slot at the same index.
            float col = buffer.lanePositions[i];
            float eventStart = 0.0f;
            switch (msg.placement.ordinal()) {
                case 0: {
                    // Scrolling entries move left from the right edge as time passes
                    int age = vTime32 - msg.startFrame;
                    if (age < 0) age = 0;
                    float pxPerMs = msg.speed;
                    // e.g. width 1080, age 2000 ms and speed 0.3 give x = 1080 - 600 = 480; a
                    // negative age is clamped to 0, so an entry not yet started sits at the right
                    // edge.
                    eventStart = w - age * pxPerMs;
                    break;
                }
                case 1: {
                    float entryWidth = msg.width;
                    if (w > 0) {
                        // Centred horizontally and never left of 0; e.g. width 1080 and entry 280
                        // gives x = 400.
                        eventStart = CoroutineUtils.coerceAtLeast((w - entryWidth) / 2.0f, 0.0f);
                    } else {
                        eventStart = 0.0f;
                    }
                    break;
                }
                case 2: {
                    float entryWidth = msg.width;
                    if (w > 0) {
                        eventStart = CoroutineUtils.coerceAtLeast((w - entryWidth) / 2.0f, 0.0f);
                    } else {
                        eventStart = 0.0f;
                    }
                    break;
                }
                default:
                    // Any other placement throws PlayerException.
                    throw new PlayerException();
            }

            Bitmap bmp = msg.bitmap;
            // The cached bitmap is used only if it is live and its generation matches
            // painter.version; otherwise the text is drawn. rc and lc count the two cases and are
            // saved at the end.
            if (bmp != null && !bmp.isRecycled() && msg.generation == version) {
                canvas.drawBitmap(bmp, eventStart, col, p.bitmapPaint);
                rc++;
            } else {
                lc++;
                String text = msg.content.text;
                if (!StringUtils.isEmpty(text)) {
                    // An outline is drawn only when lineSpacing, which is also the outline stroke
                    // width, exceeds 0.01.
                    boolean hasShadow = p.lineSpacing > 0.01f;
                    // The entry colour's own alpha is dropped and replaced by the opacity alpha.
                    int color = msg.content.color & 0xFFFFFF;
                    if (hasShadow) {
                        int shadowA = CoroutineUtils.coerceIn((alpha * 204) / 255, 0, 255);
                        p.outlinePaint.setColor(shadowA << 24);
                    }

                    int textColor = color | (alpha << 24);
                    p.labelPaint.setColor(textColor);

                    float tx = eventStart + pad;
                    float ty = col + baseline;

                    List<InlineSpan> spans = msg.spans;
                    // Spans are computed once and kept on the entry. For text starting with '[',
                    // they are kept only when EmoteRegistry.loadedCount is above 0; otherwise they
                    // are split again on every frame.
                    if (spans == null) {
                        spans = p.splitSpans(msg);
                        if (spans != null) {
                            if (Strings.startsWith(msg.content.text, '[')) {
                                if (EmoteRegistry.loadedCount > 0) {
                                    msg.spans = spans;
                                }
                            } else {
                                msg.spans = spans;
                            }
                        }
                    }

                    // Without spans the whole string is drawn, outline first so the fill lands on
                    // top.
                    if (spans == null) {
                        if (hasShadow) {
                            canvas.drawText(text, tx, ty, p.outlinePaint);
                        }
                        canvas.drawText(text, tx, ty, p.labelPaint);
                    } else {
                        // Spans are laid out left to right from tx, each moving imgX by its width;
                        // images are square boxes of emojiSize placed at the top padding.
                        float imgX = tx;
                        float imgY = col + pad;
                        float imgSize = emojiSize;
                        // Placeholder corner radius is 18% of the box size kept within 2–10 px;
                        // the gap after the icon is 14% of the size, at least 2 dp.
                        float linkIconR = CoroutineUtils.coerceIn(imgSize * 0.18f, 2.0f, 10.0f);
                        float linkIconSize = CoroutineUtils.coerceAtLeast(imgSize * 0.14f, p.density * 2.0f);

                        for (InlineSpan element : spans) {
                            float lineWidth = 0.0f;
                            if (element instanceof TextSpan) {
                                TextSpan textSpan = (TextSpan) element;
                                // Empty or inverted text ranges are skipped without moving imgX.
                                if (textSpan.end <= textSpan.start) continue;
                                if (hasShadow) {
                                    canvas.drawText(text, textSpan.start, textSpan.end, imgX, ty, p.outlinePaint);
                                }
                                canvas.drawText(text, textSpan.start, textSpan.end, imgX, ty, p.labelPaint);
                                lineWidth = p.labelPaint.measureText(text, textSpan.start, textSpan.end);
                            } else if (element instanceof LinkSpan) {
                                LinkSpan ls = (LinkSpan) element;
                                Bitmap emojiBmp = EmoteImageCache.getBitmap(ls.key);
                                if (emojiBmp != null) {
                                    p.tempRect.set(imgX, imgY, imgX + imgSize, imgY + emojiSize);
                                    canvas.drawBitmap(emojiBmp, null, p.tempRect, p.imagePaint);
                                } else {
                                    // Not loaded yet: request it and draw a placeholder box
                                    String resolved = EmoteImageCache.resolveUrl(ls.key);
                                    if (resolved != null) EmoteImageCache.load(resolved, LoadPriority.PREFETCH);
                                    
                                    p.tempRect.set(imgX, imgY, imgX + imgSize, imgY + emojiSize);
                                    canvas.drawRoundRect(p.tempRect, linkIconR, linkIconR, p.fillPaint);
                                    canvas.drawRoundRect(p.tempRect, linkIconR, linkIconR, p.strokePaint);
                                }
                                lineWidth = imgSize;
                            } else if (Intrinsics.areEqual(element, HighLikeSpan.INSTANCE)) {
                                // Drawn only when linkIcon yields a drawable, but the icon width
                                // plus gap is reserved either way.
                                Drawable linkDrawable = (Drawable) p.linkIcon.getValue();
                                if (linkDrawable != null) {
                                    int l = CoroutineUtils.roundToInt(imgX);
                                    int t = CoroutineUtils.roundToInt(imgY);
                                    int r = CoroutineUtils.roundToInt(imgX + imgSize);
                                    int b = CoroutineUtils.roundToInt(imgY + imgSize);
                                    linkDrawable.setBounds(l, t, r, b);

                                    int da = CoroutineUtils.coerceIn(alpha, 0, 255);
                                    linkDrawable.setAlpha(da);
                                    linkDrawable.draw(canvas);
                                }
                                lineWidth = imgSize + linkIconSize;
                            }
                            imgX += lineWidth;
                        }
                    }
                }
            }
            i++;
        }

        // Stores this frame's bitmap and text counts, which getStats reports as rev and rrev.
        p.layoutRevision = rc;
        p.measureRevision = lc;
    }
}
