/*
 * Adds isEmpty to the Strings helpers: it is true for null or zero-length text, so text made only
 * of spaces is not empty, unlike with isBlank.
 */
package text;

import android.text.TextUtils;

/** Stands for kotlin.text.StringsKt (see text.Strings); isEmpty is android.text.TextUtils.isEmpty. */
public final class StringUtils extends Strings {
    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }
}
