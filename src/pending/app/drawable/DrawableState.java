/*
 * Shared constant state for StatefulRippleDrawable. It holds the shape that the drawable delegates
 * to and the flag that decides whether drawing happens. newDrawable gives each new drawable its
 * own copy.
 */
package app.drawable;

import Z2.g_2;

import android.graphics.drawable.Drawable;

public final class DrawableState extends Drawable.ConstantState {
    public g_2 shape;
    public boolean stateful;

    public DrawableState() {
    }

    public DrawableState(DrawableState other) {
        // The copy keeps a separate shape object, so other.shape must be set, and it carries over
        // the draw flag.
        this.shape = (g_2) other.shape.p.newDrawable();
        this.stateful = other.stateful;
    }

    @Override
    public final Drawable newDrawable() {
        return new StatefulRippleDrawable(new DrawableState(this));
    }

    @Override
    public final int getChangingConfigurations() {
        // Reports no configuration dependencies.
        return 0;
    }
}
