/*
 * Formats the first count entries of an argument array with a locale and appends the result to a
 * builder.
 */
package format;

import java.util.Arrays;
import java.util.Locale;

/** R8 outline helper (see helpers.FloatHashing): StringBuilder, hash and string snippets. */
public final class FloatHashing extends helpers.FloatHashing {
    private FloatHashing() {
    }

    public static void appendFormatted(Object[] args, int count, Locale locale, String format, StringBuilder sb) {
        // Only the first count arguments reach String.format; a count above args.length pads the
        // copy with nulls.
        sb.append(String.format(locale, format, Arrays.copyOf(args, count)));
    }
}
