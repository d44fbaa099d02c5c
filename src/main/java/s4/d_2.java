/*
 * Holds two unrelated pass-throughs: E parses url with okhttp, and m closes the resource; when
 * cause is non-null, m adds a close failure to cause as suppressed instead of throwing it.
 */
package s4;

import java.io.Closeable;

import kotlin.io.CloseableKt;
import okhttp3.HttpUrl;

/** Stands for Kotlin/okhttp top-level helpers R8 merged into one class: CloseableKt and HttpUrl parsing. */
public final class d_2 {
    private d_2() {
    }

    /** HttpUrl.parse (toHttpUrlOrNull): null when the text is not an http or https URL. */
    public static HttpUrl E(String url) {
        return HttpUrl.parse(url);
    }

    /** CloseableKt.closeFinally */
    public static void m(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }
}
