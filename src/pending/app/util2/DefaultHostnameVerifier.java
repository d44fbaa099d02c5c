/*
 * Exposes one shared ConscryptHostnameVerifier through the static INSTANCE field.
 */
package app.util2;

import org.conscrypt.ConscryptHostnameVerifier;

public final class DefaultHostnameVerifier implements ConscryptHostnameVerifier {
    public static final DefaultHostnameVerifier INSTANCE = new DefaultHostnameVerifier();
}
