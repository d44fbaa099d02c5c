/*
 * Two static theme lookups. resolveAttribute reads an attribute from context's current theme, and
 * loadColorStateList loads a colour resource through AppCompatResources.
 */
package app.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.TypedValue;

import androidx.appcompat.content.res.AppCompatResources;

import com.google.android.material.resources.MaterialAttributes;

/**
 * Stands for theme-colour library helpers R8 merged into one class: material
 * MaterialAttributes.resolve and AppCompatResources.getColorStateList.
 */
public final class ColorResolver {
    private ColorResolver() {
    }

    /** MaterialAttributes.resolve: the theme's value of attr, or null when the theme lacks it. */
    public static TypedValue resolveAttribute(Context context, int attr) {
        return MaterialAttributes.resolve(context, attr);
    }

    /** AppCompatResources.getColorStateList */
    public static ColorStateList loadColorStateList(Context context, int colorRes) {
        // Pass the themed context the colours should follow, since theme attributes inside the
        // resource resolve against it.
        return AppCompatResources.getColorStateList(context, colorRes);
    }
}
