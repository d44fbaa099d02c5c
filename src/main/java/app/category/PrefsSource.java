/*
 * Supplies, on each invoke, whether tab focus is enabled in the session preferences. It fails with
 * an uninitialized-property error if those preferences were never set.
 */
package app.category;

import app.keys.AppSession;
import kotlin.jvm.internal.Intrinsics;
import app.util.Lambda;

import kotlin.jvm.functions.Function0;

public final class PrefsSource extends Lambda implements Function0 {
    /**
     * A single shared instance with arity 0, matching Function0's no-argument invoke.
     */
    public static final PrefsSource INSTANCE = new PrefsSource(0);

    public PrefsSource(int arity) {
        super(arity);
    }

    @Override
    // functions.Callback
    public final Object invoke() {
        var prefs = AppSession.prefs;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        return prefs.isTabFocusEnabled();
    }
}
