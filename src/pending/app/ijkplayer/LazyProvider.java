/*
 * Kotlin-style lazy provider whose variant picks the result: variant 0 reads the IPv4-only setting
 * from AppSession.prefs on every call, and variant 1 builds a new OkHttp client whose DNS gets
 * PREFS_PROVIDER itself.
 */
package app.ijkplayer;

import app.keys.AppSession;
import app.keys.SystemDns;
import app.settings.AppSettings;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Lazy provider whose {@code variant} field selects the returned object: variant 0 supplies the
 * current settings, variant 1 builds the HTTP client.
 */
public final class LazyProvider extends Lambda implements Function0 {
    public static final LazyProvider PREFS_PROVIDER = new LazyProvider(0, 0);
    public static final LazyProvider HTTP_PROVIDER = new LazyProvider(0, 1);

    public final int variant;

    public LazyProvider(int arity, int variant) {
        super(arity);
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0: {
                AppSettings prefs = AppSession.prefs;
                return prefs.isIpv4Only();
            }
            default: {
                okhttp3.OkHttpClient.Builder builder = new okhttp3.OkHttpClient.Builder();
                builder.j = k4.m_2.k;
                // SystemDns receives the provider, not a value, so it can read the setting again
                // later.
                builder.dns(new SystemDns(PREFS_PROVIDER));
                TimeUnit unit = TimeUnit.SECONDS;
                builder.a(unit);
                // Read and write timeouts are 120 seconds; each call returns a separate client.
                builder.readTimeout(120L, unit);
                builder.writeTimeout(120L, unit);
                return new okhttp3.OkHttpClient(builder);
            }
        }
    }
}
