/*
 * Makes helpers.UrlUtils' static members reachable as s4.UrlUtils, adding none of its own.
 */
package s4;

/** Another name of helpers.UrlUtils (the app theme), as ViewExtensions names it. */
public final class UrlUtils extends helpers.UrlUtils {
    private UrlUtils() {
    }
}
