/*
 * Formats epoch-second times as date-and-minute text for list cards.
 */
package app.parse;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The watch and favourite times of list cards as text. */
public final class TimeFormatter {
    private TimeFormatter() {
    }

    /** A time in seconds since 1970 as "yyyy-MM-dd HH:mm" in the device's time zone. */
    public static String format(long epochSec) {
        // Seconds are scaled to milliseconds for Date, and a new formatter is made on each call so
        // SimpleDateFormat's mutable state is never shared.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(epochSec * 1000L));
    }
}
