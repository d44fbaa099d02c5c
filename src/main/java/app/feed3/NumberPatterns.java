/*
 * `decimalRegex` matches a whole string such as 12 or 3.5. `numberRegex` finds such a number
 * inside longer text.
 */
package app.feed3;

import app.text.RegexPattern;

public abstract class NumberPatterns {
   public static final RegexPattern decimalRegex = new RegexPattern("^\\d+(?:\\.\\d+)?$");
   public static final RegexPattern numberRegex = new RegexPattern("\\d+(?:\\.\\d+)?");
}
