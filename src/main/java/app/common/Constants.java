/*
 * Holds one format string: three integer channels and an alpha printed with three decimals.
 */
package app.common;

/** Text constants of the app's formatters. */
public final class Constants {
    /** The CSS colour form that ColorUtils.toCssRgba writes. */
    public static final String FORMAT = "rgba(%d,%d,%d,%.3f)";

    private Constants() {
    }
}
