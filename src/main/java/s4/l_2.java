/*
 * Holds two unrelated pass-throughs: p returns value or throws NullPointerException carrying
 * message's string form, and q0 hands url and suffix to app.text.UrlUtils.appendSuffix.
 */
package s4;

import androidx.core.util.Preconditions;

/** Stands for helpers R8 merged into one class: androidx Preconditions.checkNotNull and the image URL suffix. */
public final class l_2 {
    private l_2() {
    }

    /** Preconditions.checkNotNull */
    public static <T> T p(T value, Object message) {
        return Preconditions.checkNotNull(value, message);
    }

    /** The image URL with a size suffix; see app.text.UrlUtils. */
    public static String q0(String url, String suffix) {
        return app.text.UrlUtils.appendSuffix(url, suffix);
    }
}
