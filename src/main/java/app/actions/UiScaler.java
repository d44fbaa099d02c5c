/*
 * Base that holds the resources and the factor shared by the scaling helpers; subclasses decide
 * rounding and minimums.
 */
package app.actions;

import android.content.res.Resources;

/** Another name of ScaledResources (the player's size adapters use it); see there. */
public abstract class UiScaler {
    public final Resources resources;
    public final float scale;

    UiScaler(Resources resources, float scale) {
        this.resources = resources;
        this.scale = scale;
    }

    /** px times the scale, rounded, and at least min. */
    public abstract int scalePx(int px, int min);

    /** value times the scale, and at least min. */
    public abstract float scaleFloat(float value, float min);

    /** The dimension resource in pixels, times the scale. */
    public static float scaleDp(UiScaler scaler, int dimenRes) {
        // The floor of 0 only keeps the result from going negative. Example: a 16dp dimension at
        // density 2 is 32 px, and at scale 1.5 the result is 48.
        return scaler.scaleFloat(scaler.resources.getDimension(dimenRes), 0.0f);
    }
}
