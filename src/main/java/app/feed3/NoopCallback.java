/*
 * A singleton Kotlin Function0 that reads AppSession.prefs on every call and returns the boxed
 * tab-focus flag. A change to the setting therefore shows on the next invocation, with nothing
 * cached here.
 */
package app.feed3;

import app.keys.AppSession;
import app.settings.AppSettings;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Shared no-arg callback of the "my" pages: gives the tab-focus setting (whether focusing a tab
 * selects it), read from the session preferences at each call. A caller that only needs a
 * finished-callback ignores the result.
 */
public final class NoopCallback extends Lambda implements Function0 {
    public static final NoopCallback INSTANCE = new NoopCallback();
    /** The same object as INSTANCE. */
    public static final NoopCallback instance = INSTANCE;

    private NoopCallback() {
        super(0);
    }

    @Override
    public Object invoke() {
        AppSettings prefs = AppSession.prefs;
        // If the session has not set prefs yet, Intrinsics throws
        // UninitializedPropertyAccessException naming "prefs", so the throw null after it is never
        // reached.
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        return prefs.isTabFocusEnabled();
    }
}
