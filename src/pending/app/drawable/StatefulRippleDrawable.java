/*
 * Drawable that forwards drawing, tint, alpha, color filter, bounds, opacity and shape appearance
 * to the shape held in its DrawableState, but draws only while the state's stateful flag is set.
 * onStateChange recomputes that flag from the view's state set through ImageLoader.hasActiveState,
 * so the shape shows or hides as the state changes. mutate swaps in a copied state, so later
 * changes stop reaching drawables that shared the original.
 */
package app.drawable;

import H.d_2;
import Z2.k_2;
import Z2.v_2;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public final class StatefulRippleDrawable extends Drawable implements v_2, d_2 {
    public DrawableState rippleState;

    public StatefulRippleDrawable(DrawableState state) {
        this.rippleState = state;
    }

    @Override
    public final void draw(Canvas canvas) {
        // With the flag false nothing is drawn, though bounds and tint still reach the shape.
        if (this.rippleState.stateful) {
            this.rippleState.shape.draw(canvas);
        }
    }

    @Override
    public final void setTintList(ColorStateList tintList) {
        this.rippleState.shape.setTintList(tintList);
    }

    @Override
    public final void setTint(int tintColor) {
        this.rippleState.shape.setTint(tintColor);
    }

    @Override
    public final void setTintMode(PorterDuff.Mode tintMode) {
        this.rippleState.shape.setTintMode(tintMode);
    }

    @Override
    public final boolean isStateful() {
        // Returning true here makes the framework deliver each state change to onStateChange.
        return true;
    }

    @Override
    public final boolean onStateChange(int[] state) {
        boolean currStateful = true;
        boolean newStateful;
        boolean changed = super.onStateChange(state);
        // The shape gets the new state before the flag is computed, so its own state-driven look
        // stays current even while hidden.
        if (this.rippleState.shape.setState(state)) {
            changed = true;
        }
        newStateful = ImageLoader.hasActiveState(state);
        // Returns true when the flag flips, for example from false to true. Otherwise it returns
        // whether the superclass or the shape reported a change.
        if (this.rippleState.stateful != newStateful) {
            this.rippleState.stateful = newStateful;
        } else {
            currStateful = changed;
        }
        return currStateful;
    }

    @Override
    public final void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Keeps the shape's bounds equal to this drawable's, so it fills the same area.
        this.rippleState.shape.setBounds(bounds);
    }

    @Override
    public final void setAlpha(int alpha) {
        this.rippleState.shape.setAlpha(alpha);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        this.rippleState.shape.setColorFilter(colorFilter);
    }

    @Override
    public final int getOpacity() {
        return this.rippleState.shape.getOpacity();
    }

    @Override
    public final void setShapeAppearanceModel(k_2 shapeAppearanceModel) {
        this.rippleState.shape.setShapeAppearanceModel(shapeAppearanceModel);
    }

    @Override
    public final Drawable mutate() {
        // Replaces the shared state with a copy that has its own shape; each call copies again.
        this.rippleState = new DrawableState(this.rippleState);
        return this;
    }

    @Override
    public final Drawable.ConstantState getConstantState() {
        // Returns the live state, so drawables created from it start from its current flag and a
        // copy of its shape.
        return this.rippleState;
    }
}
