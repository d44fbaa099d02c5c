package blbl.cat3399.feature.player.danmaku;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Choreographer;
import android.view.View;

import java.util.List;

import app.dispatch.MultiTaskRunnable;

import chat.ui.AppendPayload;
import chat.ui.DanmakuConfig;
import chat.ui.DanmakuRenderer;

import danmaku.DanmakuController;

import kotlin.jvm.functions.Function0;

/**
 * The layer over the video that danmaku are drawn on, by the renderer it creates (chat.ui
 * DanmakuRenderer, whose threads stop when the view is detached). While attached it runs its
 * redraw loop (MultiTaskRunnable kind 20), which reads the danmaku settings, the playback
 * position, whether playback runs and its speed from the suppliers and hands them to drawFrame;
 * onDraw hands them on to the renderer. The danmaku list, seeks and appended batches go to the
 * renderer's action thread through the controller's handler.
 */
public final class DanmakuView extends View {
    public boolean running;
    public Function0 configSupplier;
    public Function0 timestampSupplier;
    /** Answers whether playback runs. */
    public Function0 enabledSupplier;
    /** Answers the playback speed. */
    public Function0 scaleSupplier;
    /** The position used while no timestamp supplier answers. */
    public long defaultTimestamp;
    public DanmakuConfig config;
    public long timestampMs;
    public boolean playing;
    public float speed = 1.0f;
    public final DanmakuRenderer renderer;
    public final DanmakuController controller;

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        renderer = new DanmakuRenderer(this);
        controller = new DanmakuController(renderer);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!running) {
            running = true;
            post(new MultiTaskRunnable(this, 20));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        renderer.released = true;
        renderer.frameScheduled = false;
        renderer.frameSemaphore.release();
        Choreographer.getInstance().removeFrameCallback(renderer.frameCallback);
        renderer.actionThread.quitSafely();
        renderer.engine.workerThread.quitSafely();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        controller.handler.obtainMessage(3107, w, h).sendToTarget();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        DanmakuConfig config = this.config;
        if (config == null) {
            return;
        }
        if (!config.equals(renderer.state)) {
            renderer.state = config;
            controller.handler.sendEmptyMessage(3108);
        }
        renderer.draw(canvas, timestampMs, playing, speed, config);
    }

    /** Replaces the danmaku list. */
    public void setDanmakus(List items) {
        controller.handler.obtainMessage(3102, items).sendToTarget();
    }

    /** Lays the danmaku out again at positionMs; the renderer's clock restarts from there. */
    public void seekTo(long positionMs) {
        renderer.seq.incrementAndGet();
        controller.handler.obtainMessage(3105, positionMs).sendToTarget();
    }

    /** Appends a batch, sorted first unless alreadySorted, keeping the newest maxItems (0: all). */
    public void addItems(int maxItems, List items, boolean alreadySorted) {
        controller.handler.obtainMessage(3104, new AppendPayload(maxItems, items, alreadySorted)).sendToTarget();
    }

    /** Takes the frame's settings, position, playing flag and speed, and redraws the layer with them. */
    public static void drawFrame(DanmakuView view, DanmakuConfig config, long timestampMs, boolean playing, float speed) {
        view.config = config;
        view.timestampMs = timestampMs;
        view.playing = playing;
        view.speed = speed;
        view.invalidate();
    }
}
