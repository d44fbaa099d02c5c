/*
 * Produces the tinted high-like icon on demand: a() fetches one drawable resource through the
 * application instance, mutates it, tints it and returns it, or returns null when no drawable
 * comes back. The two static instances differ only in variant; DanmakuCache passes yellowIcon to
 * build its lazy highLikeIcon.
 */
package chat.ui;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.drawable.Drawable;

import blbl.cat3399.BlblApp;
import ui.LayoutUtils;

// Supplies the high-like icon, tinted by variant: 0 uses the cache's color, others the layout's highlight color.
public final class IconDrawableFactory extends S3.i implements R3.a_2 {
    public static final IconDrawableFactory yellowIcon;
    public static final IconDrawableFactory defaultIcon;
    public final int variant;

    static {
        yellowIcon = new IconDrawableFactory(0, 0);
        defaultIcon = new IconDrawableFactory(0, 1);
    }

    public IconDrawableFactory(int arity, int variant) {
        super(arity);
        this.variant = variant;
    }

    @Override
    public final Object a() {
        switch (this.variant) {
            case 0:
                // A missing app instance throws through Intrinsics.throwUninitializedPropertyAccessException; this is not treated as a null
                // result.
                BlblApp app = BlblApp.instance;
                if (app == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("instance");
                    throw null;
                }
                // Both branches load the same resource id; only the tint color differs.
                Drawable yellowDrawable = LayoutUtils.getDrawable(app, 2131230964);

                // A null from getDrawable or mutate gives a null icon, so callers have to handle
                // null.
                if (yellowDrawable != null) {
                    // mutate() gives this drawable its own state, so the tint does not change
                    // other drawables loaded from the same resource.
                    Drawable yellowTinted = yellowDrawable.mutate();
                    if (yellowTinted != null) {
                        yellowTinted.setTint(DanmakuCache.HIGH_LIKE_COLOR);
                        return yellowTinted;
                    } else {
                        return null;
                    }
                } else {
                    return null;
                }
            // This branch covers variant 1 and any other non-zero variant.
            default:
                app = BlblApp.instance;
                if (app == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("instance");
                    throw null;
                }
                Drawable highlightDrawable = LayoutUtils.getDrawable(app, 2131230964);

                if (highlightDrawable != null) {
                    Drawable highlightTinted = highlightDrawable.mutate();
                    if (highlightTinted != null) {
                        highlightTinted.setTint(ChatEntryMap.HIGHLIGHT_COLOR);
                        return highlightTinted;
                    } else {
                        return null;
                    }
                } else {
                    return null;
                }
        }
    }
}
