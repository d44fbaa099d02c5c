/*
 * Maps the weight setting's stored string to a typeface: each constant pairs a code with a
 * Typeface, and fromKey scans the constants in declaration order comparing codes.
 */
package chat.ui;

import android.graphics.Typeface;

/** Danmaku text weight: its settings code ("normal", "bold") and the typeface it draws with. */
public enum TextStyleOption {
    Normal("normal", Typeface.DEFAULT),
    Bold("bold", Typeface.DEFAULT_BOLD);

    public final String code;
    public final Typeface typeface;

    TextStyleOption(String code, Typeface typeface) {
        this.code = code;
        this.typeface = typeface;
    }

    /** The option with this code; an unknown or missing code gives Bold, the settings default. */
    public static TextStyleOption fromKey(String key) {
        for (TextStyleOption option : values()) {
            // The possibly null key is the argument of equals, so a null key matches nothing and
            // falls through to the default instead of throwing.
            if (option.code.equals(key)) {
                return option;
            }
        }
        return Bold;
    }
}
