/*
 * Builds a RippleDrawable whose ripple is clipped to an oval inset from the view's bounds and
 * tinted with a color taken from a theme attribute. createRipple only forwards to buildRipple.
 * When ColorResolver yields nothing, the tint falls back to transparent, so the ripple stays
 * invisible.
 */
package app.drawable;

import app.util.ColorResolver;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.TypedValue;

public abstract class RippleFactory {
    public static Drawable createRipple(Context context, int cornerRadius) {
        return buildRipple(context, cornerRadius);
    }

    private static Drawable buildRipple(Context context, int cornerRadius) {
        ColorStateList tintList;
        GradientDrawable roundedRect = new GradientDrawable();
        // -1 is 0xFFFFFFFF, opaque white, and shape 1 is GradientDrawable.OVAL; this drawable
        // serves as the ripple mask, where only its alpha matters.
        roundedRect.setColor(-1);
        roundedRect.setShape(1);

        // Insets all four sides by cornerRadius, so a radius of 8 on 48x48 bounds leaves a 32x32
        // oval.
        InsetDrawable padded = new InsetDrawable(roundedRect, cornerRadius, cornerRadius, cornerRadius, cornerRadius);

        ColorStateList transparentList = ColorStateList.valueOf(Color.TRANSPARENT);

        // Ripple color from a theme attribute; transparent when it cannot be resolved.
        TypedValue colorValue = ColorResolver.resolveAttribute(context, 2130968846);
        if (colorValue != null) {
            ColorStateList themeColor;
            // A nonzero resourceId means the attribute points at a color resource, which may be a
            // state list; otherwise data holds the packed ARGB color itself.
            if (colorValue.resourceId != 0) {
                themeColor = ColorResolver.loadColorStateList(context, colorValue.resourceId);
            } else {
                themeColor = ColorStateList.valueOf(colorValue.data);
            }
            tintList = themeColor != null ? themeColor : transparentList;
        } else {
            tintList = transparentList;
        }

        // Content is null and the inset oval is the mask, so only the ripple is drawn and it is
        // clipped to the oval.
        return new RippleDrawable(tintList, null, padded);
    }
}
