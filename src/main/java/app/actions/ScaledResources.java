/*
 * Applies one fixed factor to pixel sizes. Every interface method leads to scalePx or scaleFloat,
 * so the rounding and minimum rules are the same whichever name a caller uses.
 */
package app.actions;

import android.content.res.Resources;

/**
 * Multiplies sizes that are already in pixels by a scale factor, from
 * ViewExtensions.createScaledResources. It scales views laid out at one UI scale to another
 * (ratio target / applied) and is 1 for a context that a ScaledContextWrapper already scaled.
 * Every result is at least the given minimum; int results are rounded to the nearest pixel.
 */
public final class ScaledResources extends UiScaler implements ScaleProvider, TextScaler {
    public ScaledResources(Resources resources, float scale) {
        super(resources, scale);
    }

    @Override
    public int scalePx(int px, int min) {
        // Math.round rounds halves up: 15 px at 1.5 is 22.5, giving 23. The floor is applied after
        // rounding, so with min 24 the result is 24.
        return Math.max(min, Math.round(px * scale));
    }

    @Override
    public float scaleFloat(float value, float min) {
        // Floats are not rounded: 10 at 0.8 is 8.0, raised to min if min is larger.
        return Math.max(min, value * scale);
    }

    @Override
    public int scaleInt(int px, int min) {
        return scalePx(px, min);
    }

    @Override
    public float scale(float value, float min) {
        return scaleFloat(value, min);
    }
}
