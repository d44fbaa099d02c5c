/*
 * The formatter truncates rather than rounds. Counts from 10,000 keep one decimal in units of
 * 10,000 (万), and counts from 100,000,000 in units of 100,000,000 (亿).
 */
package app.format;

import java.util.Locale;

/**
 * Formats a count the way the cards show it: "860", "1.5万", "2亿".
 */
public final class FormatterHolder {
    public String format(long count) {
        if (count < 10_000L) {
            return String.valueOf(count);
        }
        boolean hundredMillions = count >= 100_000_000L;
        // Worked examples: 19,999 → floor(19.999) = 19 → 1.9 → "1.9万"; 123,456,789 → 12 → 1.2 →
        // "1.2亿"; 20,000 → 2.0 → "2万".
        double value = Math.floor(count / (hundredMillions ? 10_000_000.0 : 1_000.0)) / 10.0;
        String number = String.format(Locale.ROOT, "%.1f", value);
        if (number.endsWith(".0")) {
            number = number.substring(0, number.length() - 2);
        }
        return number + (hundredMillions ? "亿" : "万");
    }
}
