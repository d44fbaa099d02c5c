/*
 * Shows hold progress on an image button: setHoldProgress stores the value and invalidates only
 * when it changes, and onDraw hands it to a HoldProgressRenderer after the button has drawn
 * itself. The renderer is built once in the constructor from the view's context and is given the
 * current size on each draw.
 */
package blbl.cat3399.feature.player;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

import util.CoroutineUtils;

import app.player.HoldProgressRenderer;
import app.player.HoldProgressTarget;

public final class HoldProgressImageButton extends AppCompatImageButton implements HoldProgressTarget {
    public final HoldProgressRenderer holdRenderer;
    /**
     * Holds the value last accepted by setHoldProgress; onDraw reads it through getHoldProgress.
     */
    public float holdProgress;

    public HoldProgressImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        Context ctx = getContext();
        this.holdRenderer = new HoldProgressRenderer(ctx);
    }

    public float getHoldProgress() {
        return this.holdProgress;
    }

    @Override
    public void setHoldProgress(float progress) {
        float value = CoroutineUtils.clamp(progress, 0.0f, 1.0f);
        // An unchanged value returns before invalidate, avoiding a redraw that would paint the
        // same result.
        if (this.holdProgress == value) {
            return;
        }
        this.holdProgress = value;
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // The button's image is drawn first, so the progress overlay sits above it.
        super.onDraw(canvas);
        this.holdRenderer.draw(canvas, getHoldProgress(), getWidth(), getHeight());
    }
}
