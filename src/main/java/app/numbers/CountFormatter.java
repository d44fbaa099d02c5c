/*
 * format hands each count to one static FormatterHolder, created when the class loads and shared
 * by every caller.
 */
package app.numbers;

import app.format.FormatterHolder;

/**
 * The shared count formatter of the cards.
 */
public final class CountFormatter {
    public static final FormatterHolder formatter = new FormatterHolder();

    private CountFormatter() {
    }

    public static String format(long count) {
        return formatter.format(count);
    }
}
