/*
 * Zero-argument suppliers chosen by kind. Kind 0 returns the preferences object held by
 * AppSession's settings. Any other kind builds an RSA public key from a Base64 X.509 blob embedded
 * in the code. prefsSource and rsaKeySource are the two ready-made instances, and each invoke call
 * redoes its work, decoding and parsing the key again.
 */
package app.keys;

import android.util.Base64;

import app.settings.AppSettings;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.security.KeyFactory;
import java.security.spec.X509EncodedKeySpec;

public final class KeySource extends Lambda implements Function0 {
    public static final KeySource prefsSource = new KeySource(0, 0);
    public static final KeySource rsaKeySource = new KeySource(0, 1);
    public final int kind;

    public KeySource(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        try {
            switch (this.kind) {
                case 0:
                    AppSettings appSettings = AppSession.prefs;
                    if (appSettings != null) {
                        return appSettings.prefs;
                    }
                    // Throws when AppSession.prefs was never set. The throw null only satisfies
                    // the compiler, because the call above always throws.
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                default:
                    // Flag 0 is Base64.DEFAULT. The decoded bytes must be a SubjectPublicKeyInfo
                    // structure, as X509EncodedKeySpec expects.
                    byte[] bytes = Base64.decode("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDLgd2OAkcGVtoE3ThUREbio0EgUc/prcajMKXvkCKFCWhJYJcLkcM2DKKcSeFpD/j6Boy538YXnR6VhcuUJOhH2x71nzPjfdTcqMz7djHum0qSZA0AyCBDABUqCrfNgCiJ00Ra7GmRj+YCK1NJEuewlb40JNrRuoEUXpabUzGB8QIDAQAB", 0);
                    return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(bytes));
            }
        } catch (Throwable e) {
            // Key factory and key spec errors are checked exceptions, and they escape here
            // unwrapped.
            throw rethrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
