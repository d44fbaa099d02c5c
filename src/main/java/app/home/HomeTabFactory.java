/*
 * Zero-argument factory behind the home tab specs. Each shared instance carries a kind, and invoke
 * builds what that kind needs. Kinds 1 and 2 return a new FeedFragment whose "source" argument is
 * "recommend" or "popular". Kind 3 returns a SearchFragment with "kind" 1, and every other kind,
 * including 4, returns one with "kind" 2. Kind 0 builds no fragment and instead returns the
 * tab-focus setting, boxed as a Boolean.
 */
package app.home;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.detail.load.FeedFragment;
import app.keys.AppSession;
import app.settings.AppSettings;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class HomeTabFactory extends Lambda implements Function0 {

    public static final HomeTabFactory PREFS = new HomeTabFactory(0, 0);
    public static final HomeTabFactory RECOMMEND = new HomeTabFactory(0, 1);
    public static final HomeTabFactory POPULAR = new HomeTabFactory(0, 2);
    public static final HomeTabFactory BANGUMI = new HomeTabFactory(0, 3);
    public static final HomeTabFactory CINEMA = new HomeTabFactory(0, 4);
    public final int kind;

    /**
     * The first argument goes to Lambda as the arity, and every shared instance passes 0 to match
     * Function0.
     */
    public HomeTabFactory(int i, int k) {
        super(i);
        this.kind = k;
    }

    @Override
    public final Object invoke() {
        int kn = this.kind;
        Object o;
        switch (kn) {
            case 0:
                AppSettings a = AppSession.settings;
                // If the session settings are not yet initialised, this throws instead of
                // returning a value.
                if (a == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                o = a.isTabFocusEnabled();
                return o;
            case 1: {
                Fragment f = new FeedFragment();
                Bundle b = new Bundle();
                b.putString("source", "recommend");
                f.setArguments(b);
                o = f;
                break;
            }
            case 2: {
                Fragment f = new FeedFragment();
                Bundle b = new Bundle();
                b.putString("source", "popular");
                f.setArguments(b);
                o = f;
                break;
            }
            case 3: {
                Fragment f = new SearchFragment();
                Bundle b = new Bundle();
                b.putInt("kind", 1);
                f.setArguments(b);
                o = f;
                break;
            }
            default: {
                Fragment f = new SearchFragment();
                Bundle b = new Bundle();
                b.putInt("kind", 2);
                f.setArguments(b);
                o = f;
                break;
            }
        }
        return o;
    }
}
