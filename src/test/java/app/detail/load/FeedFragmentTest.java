/*
 * Runs FeedFragment in Robolectric activities against the StubServer that StubServerRule provides.
 * One test goes through MainActivity's HomeFragment pager; the others add the fragment directly to
 * a plain AppCompatActivity, with a Bundle carrying "source" and "search_keyword". Loading
 * finishes later than the calls that start it, so every check goes through waitFor. waitFor
 * alternates between idling the main looper and short real sleeps until the adapter count and the
 * refresh or pager flags settle. The tests then read the adapter's items, the pager's loading and
 * ended flags, and the Intent that a card click starts.
 */
package app.detail.load;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.actions.ViewExtensions;
import app.feed.card.VideoCardInfo;
import app.home.HomeFragment;
import app.keys.AppSession;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import blbl.cat3399.feature.player.PlayerActivity;
import blbl.cat3399.ui.MainActivity;
import stubs.server.StubServerRule;

/** The video grid page against the stand-in server: the home recommend tab and a search result tab. */
@RunWith(RobolectricTestRunner.class)
public class FeedFragmentTest {
    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void theHomeRecommendTabShowsTheRecommendedVideos() throws Exception {
        // commit, unlike apply, writes the flag synchronously, so it is stored before MainActivity
        // is built on the next line.
        AppSession.prefs.prefs.edit().putBoolean("disclaimer_accepted", true).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the work that setup posted to the main looper before the current fragment is read.
        shadowOf(Looper.getMainLooper()).idle();
        HomeFragment home = (HomeFragment) activity.currentFragment();
        // The pager's visible page may not yet be a FeedFragment right after setup, so the test
        // waits for it instead of casting at once.
        waitFor(() -> ViewExtensions.findVisibleFragment(home, home.binding.viewPager) instanceof FeedFragment);
        FeedFragment grid = (FeedFragment) ViewExtensions.findVisibleFragment(home, home.binding.viewPager);
        assertEquals("recommend", grid.getSource());
        // Four items together with a stopped spinner mark the first load as finished; checking
        // only the count could catch the items before the refresh state clears.
        waitFor(() -> grid.adapter.getItemCount() == 4 && !grid.binding.swipeRefresh.isRefreshing());
        // Newest first on the stand-in server.
        assertEquals("BV1st4y1A7a4", ((VideoCardInfo) grid.adapter.items.get(0)).bvid);
    }

    @Test
    public void pagingOnPastTheLastRecommendedVideoEndsTheList() throws Exception {
        FeedFragment grid = host(args("recommend", null));
        // Waiting for loading to clear keeps loadMore from being issued while the first page is
        // still in flight.
        waitFor(() -> grid.adapter.getItemCount() == 4 && !grid.pager.value.loading);
        // After the next page is requested, the pager has to report ended and the count has to
        // stay at 4, so no further rows are added.
        grid.loadMore(false);
        waitFor(() -> grid.pager.value.ended);
        assertEquals(4, grid.adapter.getItemCount());
    }

    @Test
    public void pullingToRefreshKeepsTheVideosThatAreStillOnTheFirstPage() throws Exception {
        FeedFragment grid = host(args("recommend", null));
        waitFor(() -> grid.adapter.getItemCount() == 4 && !grid.binding.swipeRefresh.isRefreshing());
        SwipeRefreshLayout swipe = grid.binding.swipeRefresh;
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        waitFor(() -> !swipe.isRefreshing() && !grid.pager.value.loading);
        // The count stays at 4, so the refresh did not append a second copy of the first page's
        // videos.
        assertEquals(4, grid.adapter.getItemCount());
    }

    @Test
    public void aSearchTabShowsTheVideosMatchingItsKeyword() throws Exception {
        FeedFragment grid = openSearch("电视");
        // openSearch has already waited for at least one item, so this loop cannot pass on an
        // empty result.
        for (Object card : grid.adapter.items) {
            assertTrue(((VideoCardInfo) card).title.contains("电视"));
        }
    }

    @Test
    public void aClickedCardPlaysInThePlayer() throws Exception {
        FeedFragment grid = openSearch("电视");
        RecyclerView list = grid.binding.recycler;
        list.measure(0, 0);
        // A 1920 by 1080 layout gives position 0 a holder that can be clicked.
        list.layout(0, 0, 1920, 1080);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Robolectric's activity shadow records the Intent the click passed to startActivity, and
        // getNextStartedActivity returns it.
        Intent started = shadowOf(grid.requireActivity()).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(((VideoCardInfo) grid.adapter.items.get(0)).bvid, started.getStringExtra("bvid"));
    }

    private static FeedFragment openSearch(String keyword) throws InterruptedException {
        FeedFragment grid = host(args("search", keyword));
        // Search results are waited on as "any item" because their count depends on the keyword.
        waitFor(() -> grid.adapter.getItemCount() > 0 && !grid.binding.swipeRefresh.isRefreshing());
        return grid;
    }

    private static Bundle args(String source, String keyword) {
        Bundle args = new Bundle();
        args.putString("source", source);
        // For the recommend tab, the keyword is null and is stored as a null string value.
        args.putString("search_keyword", keyword);
        return args;
    }

    private static FeedFragment host(Bundle args) {
        FeedFragment grid = new FeedFragment();
        grid.setArguments(args);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment synchronously under android.R.id.content, so its view,
        // binding and adapter exist by the time host returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, grid).commitNow();
        return grid;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The deadline is ten seconds of wall-clock time, measured from the first check.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // idleFor advances the main looper's clock by 50 ms and runs the tasks that fall due.
            // The real sleep gives other threads time to finish their requests and post results
            // back.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }
}
