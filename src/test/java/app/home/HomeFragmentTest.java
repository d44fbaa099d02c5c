/*
 * Builds MainActivity on its default start page, the home fragment, and checks its four tabs and
 * the second tab's label. It then shows the second tab and checks that its page fills a recycler
 * from the stub server. It also checks HomeTabs.visibleTabs, which filters the stored tab keys to
 * known ones, puts them in the fixed order of allTabs, and falls back to all tabs when no known
 * key remains. itemCount and waitFor are package-visible helpers for polling page contents.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.actions.ViewExtensions;
import app.keys.AppSession;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import blbl.cat3399.ui.MainActivity;
import stubs.server.StubServerRule;

/** The home root page inside the start screen, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void showsItsTabsAndThePopularPageFillsFromTheServer() throws Exception {
        HomeFragment home = openHome();
        assertEquals(4, home.binding.tabLayout.getTabCount());
        // Position 1 is the second tab, and its label is compared as exact text.
        assertEquals("热门", String.valueOf(home.binding.tabLayout.getTabAt(1).getText()));

        // Passing false turns off the scroll animation, so the page change does not wait on one.
        home.binding.viewPager.setCurrentItem(1, false);
        waitFor(() -> itemCount(ViewExtensions.findVisibleFragment(home, home.binding.viewPager)) > 0);
    }

    @Test
    public void theVisibleTabsSettingKeepsTheFixedOrderAndIgnoresUnknownKeys() {
        AppSession.prefs.putStringList("main_home_visible_tabs", Arrays.asList("cinema", "nope", "popular"));
        List tabs = HomeTabs.visibleTabs(AppSession.prefs);
        assertEquals(2, tabs.size());
        // The order comes from the fixed tab list, not the stored one: cinema was stored first,
        // but popular comes out first and nope is dropped.
        assertEquals("popular", ((HomeTabSpec) tabs.get(0)).key);
        assertEquals("cinema", ((HomeTabSpec) tabs.get(1)).key);

        AppSession.prefs.putStringList("main_home_visible_tabs", Arrays.asList("nope"));
        // With only unknown keys the filtered list would be empty, so the full list is returned
        // instead.
        assertEquals(HomeTabs.allTabs, HomeTabs.visibleTabs(AppSession.prefs));
    }

    private static HomeFragment openHome() {
        // No startup_page is written, so the activity opens the home page, which the assert below
        // checks.
        AppSession.prefs.prefs.edit().putBoolean("disclaimer_accepted", true).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment current = activity.currentFragment();
        assertTrue(current instanceof HomeFragment);
        return (HomeFragment) current;
    }

    static int itemCount(Fragment page) {
        // Any link in the chain may still be null while the page is being created. Any null gives
        // 0, so waitFor keeps polling rather than throwing.
        View view = page != null ? page.getView() : null;
        RecyclerView list = view != null ? view.findViewById(blbl.cat3399.R.id.recycler) : null;
        return list != null && list.getAdapter() != null ? list.getAdapter().getItemCount() : 0;
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls for up to 10 s, advancing the main looper 50 ms per round and sleeping 20 ms so
        // off-thread work can finish.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }
}
