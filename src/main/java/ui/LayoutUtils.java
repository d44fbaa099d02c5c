/*
 * Loads a drawable by resource id through AppCompatResources, which also inflates vector drawables
 * on platform versions without native support; the result may be null.
 */
package ui;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

/** Stands for androidx.appcompat.content.res.AppCompatResources.getDrawable. */
public final class LayoutUtils {
    private LayoutUtils() {
    }

    /** AppCompatResources.getDrawable (vector drawables included) */
    public static Drawable getDrawable(Context context, int drawableRes) {
        return AppCompatResources.getDrawable(context, drawableRes);
    }
}
