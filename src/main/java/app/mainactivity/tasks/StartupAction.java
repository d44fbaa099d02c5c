/*
 * No-argument callbacks shared as static instances. Depending on kind, a() returns Unit after a
 * side effect, a Boolean test result, or a new page fragment. RootNavRegistry uses kind 3 as the
 * custom page's enablement test, kinds 2 and 4 to 9 as fragment factories, and kind 10 as the
 * always-true default. MainActivityAction passes FACTORY_1 to HostTasks.run.
 */
package app.mainactivity.tasks;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;

import app.keys.AppSession;
import app.settings.AppSettings;
import app.settings.CustomPageConfig;
import app.browse.SavedViewState;
import app.browse.CustomPageFragment;
import app.feed3.LoginAwareFragment;
import app.search.ui.SearchFragment;
import app.home.HomeFragment;
import app.category.CategoryFragment;
import app.feed2.FeedFragment;
import app.category2.PagerTabFragment;
import app.net.ApiClient;
import app.util.FloatHashing;

public final class StartupAction extends S3.i implements R3.a_2 {
    public static final StartupAction DISCLAIMER_ACCEPT = new StartupAction(0, 0);
    public static final StartupAction FACTORY_1 = new StartupAction(0, 1);
    public static final StartupAction FACTORY_2 = new StartupAction(0, 2);
    public static final StartupAction FACTORY_3 = new StartupAction(0, 3);
    public static final StartupAction FACTORY_4 = new StartupAction(0, 4);
    public static final StartupAction FACTORY_5 = new StartupAction(0, 5);
    public static final StartupAction FACTORY_6 = new StartupAction(0, 6);
    public static final StartupAction FACTORY_7 = new StartupAction(0, 7);
    public static final StartupAction FACTORY_8 = new StartupAction(0, 8);
    public static final StartupAction FACTORY_9 = new StartupAction(0, 9);
    public static final StartupAction FACTORY_10 = new StartupAction(0, 10);
    /**
     * Picks the branch in a(): 0 to 9 are the listed cases, and 10 or any higher value returns
     * true.
     */
    public final int kind;

    public StartupAction(int i, int i2) {
        super(i);
        this.kind = i2;
    }

    @Override
    public final Object a() {
        boolean z = true;
        Object unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                AppSettings appSettings = AppSession.prefs;
                if (appSettings == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                // Stores disclaimer_accepted as true on the settings' prefs, then returns Unit.
                FloatHashing.putBoolean(appSettings.prefs, "disclaimer_accepted", true);
                return unit;
            case 1:
                // Does nothing and returns Unit.
                return unit;
            case 2:
                return new PagerTabFragment();
            case 3:
                List list = SavedViewState.savedTabs;
                AppSettings appSettings2 = AppSession.prefs;
                if (appSettings2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                CustomPageConfig customPageConfig = appSettings2.getCustomPageConfig();
                // Cookies must be set even when the custom page is disabled, because they are read
                // before the enabled flag is tested.
                ApiClient apiClient = AppSession.cookies;
                if (apiClient == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cookies");
                    throw null;
                }
                boolean loggedIn = apiClient.isLoggedIn();
                // True only when the custom page is enabled and resolves at least one tab for the
                // current login state. An enabled config whose tabs resolve to an empty list gives
                // false.
                return (customPageConfig.enabled && !SavedViewState.resolveTabs(customPageConfig, loggedIn).isEmpty()) ? Boolean.valueOf(z) : Boolean.FALSE;
            case 4:
                // Each factory call builds a new fragment, so every caller gets a fresh page.
                return new CustomPageFragment();
            case 5:
                return new LoginAwareFragment();
            case 6:
                return new SearchFragment();
            case 7:
                return new HomeFragment();
            case 8:
                return new CategoryFragment();
            case 9:
                return new FeedFragment();
            default:
                // Used as the isEnabled default for masked RootNavSpecs, which makes those pages
                // always enabled.
                return Boolean.TRUE;
        }
    }
}
