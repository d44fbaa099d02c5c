/*
 * A Handler on a worker looper that acts only when kind is 2 and the message code is 2001,
 * treating owner as a DanmakuCache and the message object as a CacheRequest. draw renders the line
 * on the worker thread. The result is posted through the cache's own handler, where the pending
 * count drops and the entry is updated only if it is still in the Rendering state. Bitmaps that
 * cannot be handed over go to the cache's release queue, tagged with the request's frame id.
 */
package handlers;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import chat.ui.CacheRequest;
import chat.ui.CacheStyle;
import chat.ui.DanmakuCache;
import emote.EmoteImageCache;
import layout.HighLikeSpan;
import layout.LayoutEntry;
import layout.LinkSpan;
import layout.RenderState;
import layout.TextSpan;
import util.CoroutineUtils;

/**
 * The handler of a worker thread, picked by kind. Kind 2: the danmaku cache's "Danmaku-Cache"
 * thread. Message 2001 (a CacheRequest) draws one entry's line into a bitmap, laid out as the
 * renderer draws it as text (padding, outline, emotes, high-like icon); the main thread then hands
 * it to the entry and asks for a redraw, or releases it when the entry no longer waits for it.
 */
public final class MessageWorker extends Handler {
    public final Object owner;
    public final int kind;

    public MessageWorker(Object owner, Looper looper, int kind) {
        super(looper);
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void handleMessage(Message msg) {
        // Every other kind or message code is ignored without any effect.
        if (this.kind != 2 || msg.what != 2001) {
            return;
        }
        DanmakuCache cache = (DanmakuCache) this.owner;
        CacheRequest request = (CacheRequest) msg.obj;
        Bitmap drawn = null;
        // A failing draw is logged and treated like a null result, so the pending count still
        // drops and the entry is still reset below.
        try {
            drawn = draw(cache, request);
        } catch (Throwable e) {
            CoroutineUtils.logError(e);
        }
        Bitmap bitmap = drawn;
        LayoutEntry entry = request.item;
        // The entry's state is checked and changed inside the posted task, not on the worker, so a
        // reset made meanwhile is seen before the bitmap is attached.
        cache.handler.post(() -> {
            cache.pendingCount.decrementAndGet();
            // If the entry left Rendering while the drawing ran, the new bitmap is not attached
            // and goes to the release path instead.
            if (bitmap != null && entry.state == RenderState.Rendering) {
                entry.bitmap = bitmap;
                entry.generation = request.style.generation;
                entry.state = RenderState.Ready;
                cache.host.a();
            } else {
                // Only an entry still in Rendering goes back to Init, so it can be requested
                // again; entries in any other state keep that state.
                if (entry.state == RenderState.Rendering) {
                    entry.state = RenderState.Init;
                }
                // The bitmap may be null here, after a failed or zero-size draw, and it is passed
                // on as it is.
                cache.enqueueRelease(bitmap, request.releaseAtFrameId);
            }
        });
    }

    /**
     * Sets the cache's shared paints for this style on every call; this relies on the looper
     * handling one message at a time.
     */
    private static Bitmap draw(DanmakuCache cache, CacheRequest request) {
        CacheStyle style = request.style;
        Paint text = cache.textPaint;
        Paint stroke = cache.strokePaint;
        text.setTextSize(style.textSizePx);
        text.setTypeface(style.fontWeight.typeface);
        stroke.setTextSize(style.textSizePx);
        stroke.setTypeface(style.fontWeight.typeface);
        stroke.setStrokeWidth(style.strokeWidthPx);
        text.getFontMetrics(cache.fontMetrics);
        float pad = style.outlinePadPx;
        // The line height is never below 1 px, even for degenerate font metrics.
        float lineH = Math.max(cache.fontMetrics.descent - cache.fontMetrics.ascent, 1.0f);
        int width = (int) Math.ceil(request.textWidthPx);
        // Example: ascent -30, descent 8 and pad 2 give lineH 38 and height ceil(42) = 42; a
        // textWidthPx of 120.3 gives width 121.
        int height = (int) Math.ceil(lineH + 2.0f * pad);
        // Empty text or a zero measured width yields no bitmap, which the caller treats like a
        // failure.
        if (width <= 0 || height <= 0) {
            return null;
        }
        // Takes a pooled bitmap of this size when one is available and allocates otherwise; the
        // two counters record reuse against creation.
        Bitmap bitmap = cache.pool.take(width, height);
        if (bitmap != null) {
            cache.reusedCount.incrementAndGet();
        } else {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            cache.createdCount.incrementAndGet();
        }
        Canvas canvas = new Canvas(bitmap);
        LayoutEntry entry = request.item;
        String line = entry.item.text;
        boolean outline = style.strokeWidthPx > 0.01f;
        // The outline is black with alpha 204, so it is slightly translucent.
        stroke.setColor(204 << 24);
        // Keeps only the item's RGB and forces full opacity, so 0x00FF0000 becomes 0xFFFF0000.
        text.setColor(0xFF000000 | (entry.item.color & 0xFFFFFF));
        float x = pad;
        // The baseline is pad minus ascent, because ascent is negative; with ascent -30 and pad 2
        // it sits at 32.
        float y = pad - cache.fontMetrics.ascent;
        if (entry.spans == null) {
            // The stroke is drawn before the fill so the fill sits on top of the outline.
            if (outline) {
                canvas.drawText(line, x, y, stroke);
            }
            canvas.drawText(line, x, y, text);
            return bitmap;
        }
        for (Object span : entry.spans) {
            if (span instanceof TextSpan) {
                TextSpan part = (TextSpan) span;
                // Empty or reversed ranges are skipped and do not advance x.
                if (part.end <= part.start) {
                    continue;
                }
                if (outline) {
                    canvas.drawText(line, part.start, part.end, x, y, stroke);
                }
                canvas.drawText(line, part.start, part.end, x, y, text);
                // Advances by the fill paint's width, so the next span starts where this text
                // ends.
                x += text.measureText(line, part.start, part.end);
            } else if (span instanceof LinkSpan) {
                Bitmap emote = EmoteImageCache.getBitmap(((LinkSpan) span).url);
                if (emote != null && !emote.isRecycled()) {
                    // An emote takes a lineH square; x advances below even when the image is
                    // missing or recycled, which keeps later spans in place.
                    cache.tmpRect.set(x, pad, x + lineH, pad + lineH);
                    canvas.drawBitmap(emote, null, cache.tmpRect, cache.bitmapPaint);
                }
                x += lineH;
            } else if (span == HighLikeSpan.INSTANCE) {
                Drawable icon = (Drawable) cache.highLikeIcon.getValue();
                if (icon != null) {
                    icon.setBounds(Math.round(x), Math.round(pad), Math.round(x + lineH), Math.round(pad + lineH));
                    icon.draw(canvas);
                }
                // The gap after the icon is the larger of 14% of lineH and twice
                // cache.strokeWidth; with lineH 38 and strokeWidth 2 that is max(5.32, 4) = 5.32.
                x += lineH + Math.max(lineH * 0.14f, cache.strokeWidth * 2.0f);
            }
        }
        return bitmap;
    }
}
