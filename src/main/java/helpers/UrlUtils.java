/*
 * Supplies one theme for any context. resolveTheme never reads its argument and pairs
 * R.style.Theme_App with a null user style.
 */
package helpers;

import android.content.Context;

import blbl.cat3399.R;
import kotlin.Pair;

/**
 * The theme every screen uses: BaseActivity sets it before its views inflate and
 * ViewExtensions.createScaledContext puts it back on a scaled context. s4.UrlUtils is the same
 * class.
 */
public class UrlUtils {
    /**
     * Protected, so only subclasses and classes in this package can create an instance.
     */
    protected UrlUtils() {
    }

    /**
     * The theme resource and the user style to apply on top of it, or null for none. The app
     * theme is the same for every context, and no setting picks a user style.
     */
    public static Pair<Integer, Integer> resolveTheme(Context context) {
        return new Pair<>(R.style.Theme_App, null);
    }
}
