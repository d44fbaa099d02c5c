/*
 * Stateless supplier that returns the UI scale from the app-wide preferences each time it is
 * invoked. It throws if the preferences are not initialized. TabFocusTask uses the shared INSTANCE
 * when setting up tab focus.
 */
package app.up.detail;

import kotlin.jvm.functions.Function0;
import app.keys.AppSession;
import app.settings.AppSettings;
import kotlin.jvm.internal.Intrinsics;
import app.util.Lambda;

public final class PrefsSupplier extends Lambda implements Function0 {
    public static final PrefsSupplier INSTANCE = new PrefsSupplier(0);

    @Override // callbacks.Callback
    public final Object invoke() {
        AppSettings appSettings = AppSession.prefs;
        if (appSettings != null) {
            return appSettings.uiScale();
        }
        Intrinsics.throwUninitializedPropertyAccessException("prefs");
        throw null;
    }

    public PrefsSupplier(int arity) {
        super(arity);
    }
}
