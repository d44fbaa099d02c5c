package blbl.cat3399.feature.player.danmaku;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.dispatch.MultiTaskRunnable;

import chat.ui.DanmakuConfig;

import kotlin.jvm.functions.Function0;

/**
 * The layer over the video that danmaku are drawn on. While attached it runs its redraw loop
 * (MultiTaskRunnable kind 20), which reads the danmaku settings, the playback position, whether
 * danmaku are on and the text scale from the suppliers and hands them to drawFrame.
 */
public final class DanmakuView extends View {
    public boolean running;
    public Function0 configSupplier;
    public Function0 timestampSupplier;
    public Function0 enabledSupplier;
    public Function0 scaleSupplier;
    /** The position used while no timestamp supplier answers. */
    public long defaultTimestamp;
    public DanmakuConfig config;
    public long timestampMs;
    public boolean enabled;
    public float scale = 1.0f;

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!running) {
            running = true;
            post(new MultiTaskRunnable(this, 20));
        }
    }

    /** Takes the frame's settings, position, on/off state and scale, and redraws the layer with them. */
    public static void drawFrame(DanmakuView view, DanmakuConfig config, long timestampMs, boolean enabled, float scale) {
        view.config = config;
        view.timestampMs = timestampMs;
        view.enabled = enabled;
        view.scale = scale;
        view.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
        view.invalidate();
    }
}
