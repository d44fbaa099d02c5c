/*
 * Pattern type with a static find that returns the first match in input as a d_2, or null.
 */
package a4;

import java.util.regex.Matcher;

import app.text.TextPattern;

/** Stands for kotlin.text.Regex; see app.text.TextPattern. */
public final class e extends TextPattern {
    public e(String pattern) {
        super(pattern);
    }

    /** Regex.find(input), null when nothing matches. */
    public static d_2 a(TextPattern pattern, CharSequence input) {
        // A new Matcher is made on every call, so separate finds share no matcher state.
        Matcher matcher = pattern.regex.toPattern().matcher(input);
        return matcher.find(0) ? new d_2(matcher) : null;
    }
}
