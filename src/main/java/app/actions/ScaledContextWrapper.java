/*
 * Marks a scaled context by its type and keeps what undoing the scale needs: the unscaled source
 * context and the factor that was applied. Because both are final fields set in the constructor, a
 * wrapper always reports the scale it was built with.
 */
package app.actions;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * A context whose resources carry the user UI scale, as ViewExtensions.createScaledContext makes
 * it: base is the re-themed configuration context at the scaled density, original the context it
 * was made from. ViewExtensions finds it in a ContextWrapper chain so that a context is never
 * scaled twice and a new scale is applied to original.
 */
public final class ScaledContextWrapper extends ContextWrapper {
    public final Context original;
    public final float scale;

    public ScaledContextWrapper(Context base, Context original, float scale) {
        super(base);
        this.original = original;
        this.scale = scale;
    }
}
