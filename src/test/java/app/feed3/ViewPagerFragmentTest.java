/*
 * Builds MainActivity on the my page without any my_tabs setting. It checks that the pager then
 * shows six tabs with a GridFragment as the first visible page, and that selecting the sixth tab
 * makes a MyLikeFragment the visible page.
 */
package app.feed3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.actions.ViewExtensions;
import app.keys.AppSession;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import blbl.cat3399.ui.MainActivity;
import stubs.server.StubServerRule;

/** The tabs of the "my" root page, logged in, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ViewPagerFragmentTest {
    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void allTabsByDefaultAndSelectingOneShowsItsPage() throws Exception {
        StubServerRule.login(1001L);
        AppSession.prefs.prefs.edit().putBoolean("disclaimer_accepted", true).putString("startup_page", "my").commit();
        // Unlike MyPageScreens.openMy, no my_tabs list is written, which is what leaves all tabs
        // shown.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        LoginAwareFragment my = (LoginAwareFragment) activity.currentFragment();
        // The pager is read directly, with no wait, because the looper was idled above. The id is
        // the same one MyPageScreens.page uses.
        ViewPagerFragment pager = (ViewPagerFragment) my.getChildFragmentManager().findFragmentById(2131362302);
        assertEquals(6, pager.binding.tabLayout.getTabCount());
        assertTrue(ViewExtensions.findVisibleFragment(pager, pager.binding.viewPager) instanceof GridFragment);

        // Index 5 is the last of the six tabs, and the page swaps asynchronously, hence the wait.
        pager.binding.tabLayout.getTabAt(5).select();
        MyPageScreens.waitFor(() -> ViewExtensions.findVisibleFragment(pager, pager.binding.viewPager) instanceof MyLikeFragment);
    }
}
