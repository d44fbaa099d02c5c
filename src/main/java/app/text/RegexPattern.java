/*
 * A final TextPattern that adds nothing; the superclass constructor compiles the pattern.
 */
package app.text;

/** Stands for kotlin.text.Regex; see app.text.TextPattern. */
public final class RegexPattern extends TextPattern {
    public RegexPattern(String pattern) {
        super(pattern);
    }
}
