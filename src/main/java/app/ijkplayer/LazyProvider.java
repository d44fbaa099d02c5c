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
    /**
     * Shared instance passed to SystemDns below, so name lookups can read the current settings.
     */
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
                return prefs.current();
            }
            default: {
                k4.v_2 builder = new k4.v_2();
                builder.j = k4.m_2.k;
                builder.b(new SystemDns(PREFS_PROVIDER));
                TimeUnit unit = TimeUnit.SECONDS;
                builder.a(unit);
                // Both of these calls take 120 seconds, in the unit chosen just above.
                builder.d(120L, unit);
                builder.e(120L, unit);
                return new k4.w_2(builder);
            }
        }
    }
}
