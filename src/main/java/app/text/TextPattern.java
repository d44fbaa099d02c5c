/*
 * The pattern is compiled once, in the constructor. An invalid pattern throws
 * PatternSyntaxException, and no object is made.
 */
package app.text;

import kotlin.text.Regex;

/**
 * Stands for kotlin.text.Regex, which is final, so this holds one. a4.e and app.text.RegexPattern
 * extend it.
 */
public class TextPattern {
    public final Regex regex;

    public TextPattern(String pattern) {
        this.regex = new Regex(pattern);
    }
}
