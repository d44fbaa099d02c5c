/*
 * Shows hold progress on a card: setHoldProgress stores the value and requests a redraw only when
 * it changes, and after the card and its children draw, a HoldProgressRenderer built once from the
 * view's context paints that progress over them. The renderer is given the current width and
 * height on every draw.
 */
package blbl.cat3399.feature.player;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.google.android.material.card.MaterialCardView;

import util.CoroutineUtils;

import app.player.HoldProgressRenderer;
import app.player.HoldProgressTarget;

public final class HoldProgressCardView extends MaterialCardView implements HoldProgressTarget {
    public final HoldProgressRenderer holdRenderer;
    /**
     * Holds the value last accepted by setHoldProgress; every draw pass reads it through
     * getHoldProgress.
     */
    public float holdProgress;

    public HoldProgressCardView(Context context, AttributeSet attrs) {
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
        // Calling again with an unchanged value skips invalidate, so repeated updates do not force
        // redundant redraws.
        if (this.holdProgress == value) {
            return;
        }
        this.holdProgress = value;
        invalidate();
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // Children draw first, so the progress overlay lands on top of the card's content.
        super.dispatchDraw(canvas);
        this.holdRenderer.draw(canvas, getHoldProgress(), getWidth(), getHeight());
    }
}
