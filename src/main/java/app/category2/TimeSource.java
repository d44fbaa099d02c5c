/*
 * Callable value source with two shared instances chosen by mode. PREFS reads the tab-focus flag
 * from the session settings, and SECONDS returns the current Unix time in whole seconds, which
 * SuperChatController uses as its clock.
 */
package app.category2;

import kotlin.jvm.internal.Intrinsics;
import app.keys.AppSession;
import app.settings.AppSettings;

public final class TimeSource extends S3.i implements R3.a_2 {
    public static final TimeSource PREFS = new TimeSource(0, 0);
    public static final TimeSource SECONDS = new TimeSource(0, 1);
    public final int mode;

    @Override
    public final Object a() {
        switch (this.mode) {
            case 0:
                AppSettings appSettings = AppSession.prefs;
                if (appSettings != null) {
                    return appSettings.isTabFocusEnabled();
                }
                // Reading PREFS before AppSession.prefs is set throws instead of returning a
                // value.
                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                throw null;
            default:
                return Long.valueOf(System.currentTimeMillis() / 1000);
        }
    }

    public TimeSource(int arity, int mode) {
        super(arity);
        this.mode = mode;
    }
}
