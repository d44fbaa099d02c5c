/*
 * Supplies zero-argument callbacks through four shared instances. Only kind 0 does any work: it
 * reads the video card long-press action from stored preferences, defaulting to "manual", and
 * passes it through LayoutUtils.normalizeSource. Kinds 1 to 3 return Unit and do nothing else.
 */
package app.detail.load;

import app.keys.AppSession;
import app.settings.AppSettings;
import app.util2.LayoutUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SettingsDefaultsProvider extends Lambda implements Function0 {
    public final int kind;
    /**
     * All four instances use arity 0 and differ only in kind.
     */
    public static final SettingsDefaultsProvider longPressAction = new SettingsDefaultsProvider(0, 0);
    public static final SettingsDefaultsProvider noopFirst = new SettingsDefaultsProvider(0, 1);
    public static final SettingsDefaultsProvider noopSecond = new SettingsDefaultsProvider(0, 2);
    public static final SettingsDefaultsProvider noopThird = new SettingsDefaultsProvider(0, 3);

    public SettingsDefaultsProvider(int arity, int i) {
        super(arity);
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                AppSettings settings = AppSession.prefs;
                // Preferences must be initialised first; otherwise reading the long-press action
                // throws.
                if (settings == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                return LayoutUtils.normalizeSource(settings.prefs.getString("video_card_long_press_action", "manual"));
            case 1:
                return Unit.INSTANCE;
            case 2:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
