/*
 * Static suffix appender for image URLs.
 */
package app.text;

import kotlin.text.StringsKt;

/** Image URL helper: appends a size suffix such as "@80w_80h_1c.webp". s4.l_2.q0 points here. */
public final class UrlUtils {
    private UrlUtils() {
    }

    /** A null or blank url is returned as it is. */
    public static String appendSuffix(String url, String suffix) {
        if (url == null || StringsKt.isBlank(url)) {
            return url;
        }
        // There is no check for an existing suffix: "a.jpg" with "@x" gives "a.jpg@x", and calling
        // twice appends it twice.
        return url + suffix;
    }
}
