/*
 * Runs on a worker looper and applies renderer commands to the renderer's ChatEntryMap, so layout
 * work stays off the thread that draws. Every handled message except the layout step ends with
 * postInvalidate, which may be called from a non-UI thread and schedules the redraw on the view's
 * own thread. step is shared with RenderTask kind 25. It keeps the frame loop going by posting
 * renderer.frameCallback to a Choreographer, and it checks released and frameScheduled both before
 * and after it waits.
 */
package app.compat;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Choreographer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import chat.ui.AppendPayload;
import chat.ui.ChatEntryMap;
import chat.ui.DanmakuConfig;
import chat.ui.DanmakuRenderer;
import danmaku.TimeRange;

/**
 * The handler of a worker thread, picked by kind. Kind 3: the danmaku renderer's "Danmaku-Action"
 * thread, which changes the renderer's lane layout (ChatEntryMap) off the main thread:
 * 3101 a layout step while playing, 3102 a new danmaku list, 3103 keep only a time range,
 * 3104 append a batch, 3105 lay out again at a seek position, 3106 clear the layer (danmaku off),
 * 3107 the view size (arg1 x arg2), 3108 the renderer's new config.
 */
public final class ActionHandler extends Handler {
    public final Object owner;
    public final int kind;

    public ActionHandler(Object owner, Looper looper, int kind) {
        super(looper);
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any other kind throws, so a handler built with the wrong kind fails on its first
        // message.
        if (this.kind != 3) {
            throw new IllegalStateException("ActionHandler kind " + this.kind);
        }
        DanmakuRenderer renderer = (DanmakuRenderer) this.owner;
        // Messages still queued after release are dropped without touching the painter or the
        // view.
        if (renderer.released) {
            return;
        }
        ChatEntryMap painter = renderer.painter;
        switch (msg.what) {
            case 3101:
                // step posts its own invalidate, so this case returns instead of falling through
                // to the postInvalidate at the end.
                step(renderer);
                return;
            case 3102:
                painter.setEntries((List) msg.obj);
                break;
            case 3103: {
                TimeRange range = (TimeRange) msg.obj;
                painter.trimRange(range.startMs, range.endMs);
                break;
            }
            case 3104: {
                AppendPayload payload = (AppendPayload) msg.obj;
                painter.addEntries(payload.list, payload.alreadySorted);
                // A cap of 0 or less keeps every entry.
                painter.trimTo(payload.maxItems);
                break;
            }
            case 3105:
                // The config is applied first, so the relayout at the seek position uses current
                // settings; obj must be a boxed Long, and a null obj throws NullPointerException
                // on unboxing.
                applyConfig(renderer);
                painter.relayout((Long) msg.obj);
                break;
            case 3106:
                painter.reset();
                break;
            case 3107:
                painter.viewWidth = msg.arg1;
                painter.viewHeight = msg.arg2;
                // The entries are placed again for the new size at the unchanged viewportTime.
                painter.relayout(painter.viewportTime);
                break;
            case 3108:
                applyConfig(renderer);
                painter.relayout(painter.viewportTime);
                break;
            default:
                // Unknown codes return here and skip the invalidate.
                return;
        }
        renderer.view.postInvalidate();
    }

    /**
     * One layout step of the frame loop that the renderer's draw starts while playing (RenderTask
     * kind 25): it waits for the frame drawn since the last step, lays out at the clock time that
     * frame left, asks for the next frame and posts the next tick. The loop ends once draw clears
     * frameScheduled.
     */
    public static void step(DanmakuRenderer renderer) {
        // This check comes before the wait, so a stopped or released renderer does not block this
        // thread for up to 50 ms.
        if (renderer.released || !renderer.frameScheduled) {
            return;
        }
        try {
            // No frame drawn within 50 ms (the view is hidden or gone) ends the loop; the next
            // draw starts it again.
            if (!renderer.frameSemaphore.tryAcquire(50L, TimeUnit.MILLISECONDS)) {
                renderer.frameScheduled = false;
                return;
            }
        } catch (InterruptedException e) {
            // An interrupt ends this step without clearing frameScheduled and without posting the
            // next callback.
            return;
        }
        // The flags are checked again because release or draw may have changed them while this
        // thread waited.
        if (renderer.released || !renderer.frameScheduled) {
            return;
        }
        applyConfig(renderer);
        renderer.painter.layout();
        // System.nanoTime is a monotonic clock counted in nanoseconds, not wall-clock time.
        renderer.lastFrameTime = System.nanoTime();
        renderer.view.postInvalidateOnAnimation();
        // Choreographer.getInstance returns the calling thread's choreographer, so frameCallback
        // runs on this action thread's looper at the next frame, and step must only run on a
        // thread that has a Looper.
        Choreographer.getInstance().postFrameCallback(renderer.frameCallback);
    }

    /** Hands the config the view last drew with to the layout when it changed. */
    private static void applyConfig(DanmakuRenderer renderer) {
        DanmakuConfig config = renderer.state;
        // equals is used rather than identity, so a new but equal config object is not applied
        // again; a null state leaves the painter's config as it is.
        if (config != null && !config.equals(renderer.painter.config)) {
            renderer.painter.applyConfig(config);
        }
    }
}
