package app.feed;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

/**
 * Regex text with its option set; both are compared in equals.
 */
public final /* data */ class RegexLiteral {

    public final String pattern;

    public final Set options;


    public RegexLiteral(String pattern, Set options) {
        this.pattern = pattern;
        this.options = options;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RegexLiteral)) {
            return false;
        }
        RegexLiteral regexLiteral = (RegexLiteral) obj;
        if (Intrinsics.areEqual(this.pattern, regexLiteral.pattern)) {
            return Intrinsics.areEqual(this.options, regexLiteral.options);
        }
        return false;
    }

    public final int hashCode() {
        // Neither field is null-checked, so a null pattern or option set makes hashCode throw.
        return this.options.hashCode() + (this.pattern.hashCode() * 31);
    }

    public final String toString() {
        return "RegexLiteral(pattern=" + this.pattern + ", options=" + this.options + ")";
    }
}
