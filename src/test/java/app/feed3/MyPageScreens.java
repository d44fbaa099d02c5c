package app.feed3;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import app.actions.ViewExtensions;
import app.keys.AppSession;

import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import blbl.cat3399.ui.MainActivity;
import stubs.server.StubServerRule;

/** Opens the "my" root page of the start screen, logged in as user 1001, with one tab shown. */
final class MyPageScreens {
    private MyPageScreens() {
    }

    static LoginAwareFragment openMy(String tabKey) throws Exception {
        StubServerRule.login(1001L);
        AppSession.prefs.putStringList("my_tabs", Collections.singletonList(tabKey));
        AppSession.prefs.prefs.edit().putBoolean("disclaimer_accepted", true).putString("startup_page", "my").commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return (LoginAwareFragment) activity.currentFragment();
    }

    /** The page shown in the "my" pager. */
    static Fragment page(LoginAwareFragment my) throws Exception {
        waitFor(() -> my.getChildFragmentManager().findFragmentById(2131362302) instanceof ViewPagerFragment);
        ViewPagerFragment pager = (ViewPagerFragment) my.getChildFragmentManager().findFragmentById(2131362302);
        waitFor(() -> ViewExtensions.findVisibleFragment(pager, pager.binding.viewPager) != null);
        return ViewExtensions.findVisibleFragment(pager, pager.binding.viewPager);
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }
}
