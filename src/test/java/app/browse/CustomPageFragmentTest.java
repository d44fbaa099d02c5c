package app.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.keys.AppSession;
import app.settings.CustomPageConfig;
import app.settings.CustomPageTabConfig;

import blbl.cat3399.feature.player.PlayerActivity;
import blbl.cat3399.ui.MainActivity;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServerRule;

/** The custom page (enabled by a setting) in the start screen, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CustomPageFragmentTest {
    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void showsTheConfiguredTabsAndTheDynamicVideosGrid() throws Exception {
        StubServerRule.login(1001L);
        CustomPageFragment page = openCustomPage();
        com.google.android.material.tabs.TabLayout tabs = (com.google.android.material.tabs.TabLayout) page.binding.tabLayout;
        assertEquals(2, tabs.getTabCount());
        assertEquals("动态", tabs.getTabAt(0).getText().toString());
        assertEquals("历史记录", tabs.getTabAt(1).getText().toString());
        ItemListFragment grid = (ItemListFragment) find(page, ItemListFragment.class);
        waitFor(() -> grid.adapter.getItemCount() > 0);
        assertTrue(grid.adapter.getItemCount() > 0);
    }

    @Test
    public void aCardOfTheDynamicGridPlaysIt() throws Exception {
        StubServerRule.login(1001L);
        CustomPageFragment page = openCustomPage();
        ItemListFragment grid = (ItemListFragment) find(page, ItemListFragment.class);
        waitFor(() -> grid.adapter.getItemCount() > 0);
        waitFor(() -> grid.binding.recycler.findViewHolderForAdapterPosition(0) != null);
        grid.binding.recycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent started = shadowOf(page.requireActivity()).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void backFromTheGridFocusesTheSelectedTab() throws Exception {
        StubServerRule.login(1001L);
        CustomPageFragment page = openCustomPage();
        ItemListFragment grid = (ItemListFragment) find(page, ItemListFragment.class);
        waitFor(() -> grid.binding.recycler.findViewHolderForAdapterPosition(0) != null);
        grid.binding.recycler.findViewHolderForAdapterPosition(0).itemView.requestFocus();

        assertTrue(page.handleBack());
        idle();
        assertTrue(((View) page.binding.tabLayout).hasFocus());
    }

    @Test
    public void theHistoryTabShowsTheMyPagesHistory() throws Exception {
        StubServerRule.login(1001L);
        CustomPageFragment page = openCustomPage();
        ((androidx.viewpager2.widget.ViewPager2) page.binding.viewPager).setCurrentItem(1, false);
        idle();
        PageKindFragment kind = (PageKindFragment) find(page, PageKindFragment.class);
        assertTrue(kind.getChildFragmentManager().findFragmentById(blbl.cat3399.R.id.page_kind_container) instanceof app.feed3.GridFragment);
    }

    @Test
    public void signedOutTheTabsThatNeedASignInAreLeftOut() {
        CustomPageConfig config = new CustomPageConfig(true, List.of(new CustomPageTabConfig("popular", null),
                new CustomPageTabConfig("history", null), new CustomPageTabConfig("search_video", " "),
                new CustomPageTabConfig("search_live", "猫")));
        List<CustomPageResolvedTab> tabs = SavedViewState.resolveTabs(config, false);
        assertEquals(2, tabs.size());
        assertEquals("热门", tabs.get(0).title);
        assertEquals("直播：猫", tabs.get(1).title);
        assertEquals("search_live:猫", tabs.get(1).stableKey);
    }

    private static CustomPageFragment openCustomPage() throws InterruptedException {
        AppSession.prefs.prefs.edit().putBoolean("disclaimer_accepted", true).putString("auto_update_ignored_version_name", "0.1.30").commit();
        AppSession.prefs.setCustomPageConfig(new CustomPageConfig(true, List.of(
                new CustomPageTabConfig("custom_dynamic", null), new CustomPageTabConfig("history", null))));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        activity.selectNav(6, true);
        idle();
        return (CustomPageFragment) activity.currentFragment();
    }

    private static Fragment find(CustomPageFragment page, Class<?> type) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            for (Fragment child : page.getChildFragmentManager().getFragments()) {
                if (type.isInstance(child) && child.isResumed()) {
                    return child;
                }
            }
            idle();
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        Thread.sleep(20);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
        }
    }
}
