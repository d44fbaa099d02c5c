/*
 * Drives FeedFragment inside MainActivity against StubServerRule. open logs in as 1001, commits
 * the startup prefs, builds the activity and waits until the following list and the first page of
 * posts have loaded. The tests then load the next page, select an uploader, click a post, refresh
 * and open the page logged out. waitFor alternates main-looper idling with short sleeps, because
 * responses are handled off the main thread and then posted back to it.
 */
package app.feed2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.feed.card.VideoCardInfo;
import app.keys.AppSession;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import blbl.cat3399.feature.player.PlayerActivity;
import blbl.cat3399.ui.MainActivity;
import stubs.server.StubServerRule;

/** The dynamic root page inside the start screen, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class FeedFragmentTest {
    /**
     * A new rule instance per test gives each test its own server state.
     */
    @Rule
    public final StubServerRule server = new StubServerRule();

    /**
     * Login and prefs must be written before the activity is built, since setup reads them. commit
     * rather than apply writes them synchronously.
     */
    private static FeedFragment open() throws Exception {
        StubServerRule.login(1001L);
        AppSession.prefs.prefs.edit().putBoolean("disclaimer_accepted", true).putString("startup_page", "dynamic").commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling runs the pending fragment transaction, so currentFragment returns the feed page.
        shadowOf(Looper.getMainLooper()).idle();
        FeedFragment feed = (FeedFragment) activity.currentFragment();
        // "all" plus the two followed uploaders; the first page of all posts (two of three).
        waitFor(() -> feed.followingAdapter.getItemCount() == 3 && feed.videoAdapter.getItemCount() == 2);
        return feed;
    }

    @Test
    public void showsTheFollowedUploadersAndTheirPosts() throws Exception {
        FeedFragment feed = open();
        // Row 0 is the 全部 entry ahead of the followed uploaders.
        assertEquals("全部", ((FollowingUi) feed.followingAdapter.items.get(0)).name);
        // Only two of the three posts came back on the first page, so more remain.
        assertTrue(feed.videoHasMore);
    }

    @Test
    public void movingOnLoadsTheNextPageOfPosts() throws Exception {
        FeedFragment feed = open();
        // With the third post loaded, all three are shown and videoHasMore turns false.
        feed.loadMoreVideos();
        waitFor(() -> feed.videoAdapter.getItemCount() == 3 && !feed.videoLoading);
        assertFalse(feed.videoHasMore);
    }

    @Test
    public void clickingAnUploaderShowsTheirVideosAndClearsTheirDot() throws Exception {
        FeedFragment feed = open();
        int row = 1;
        // Starts at 1 to skip the 全部 row, then walks to uploader 2001. If that uploader is
        // missing, get goes out of bounds.
        while (((FollowingUi) feed.followingAdapter.items.get(row)).mid != 2001L) {
            row++;
        }
        assertTrue(((FollowingUi) feed.followingAdapter.items.get(row)).showRecentUpdateDot);
        RecyclerView followings = feed.followingBinding.getRecyclerFollowing();
        // Clicking the view holder's view runs the adapter's own click listener.
        followings.findViewHolderForAdapterPosition(row).itemView.performClick();

        // Copied into a final local so the lambda below can read it.
        int clicked = row;
        // Waits for loading to end, for the two videos of 2001 and for that row's dot to clear,
        // since they can arrive at different idles.
        waitFor(() -> !feed.videoLoading && feed.videoAdapter.getItemCount() == 2
                && !((FollowingUi) feed.followingAdapter.items.get(clicked)).showRecentUpdateDot);
        assertEquals(2001L, feed.selectedMid);
        for (Object card : feed.videoAdapter.items) {
            assertEquals(Long.valueOf(2001L), ((VideoCardInfo) card).ownerMid);
        }
    }

    @Test
    public void clickingAPostPlaysItInTheListOfPosts() throws Exception {
        FeedFragment feed = open();
        // secondaryView is the RecyclerView holding the posts.
        RecyclerView videos = (RecyclerView) feed.followingBinding.secondaryView;
        waitFor(() -> videos.findViewHolderForAdapterPosition(1) != null);
        videos.findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent started = shadowOf(feed.requireActivity()).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("BV1st4y1A7a2", started.getStringExtra("bvid"));
        // The click starts PlayerActivity with the clicked post's bvid, and playlist_index 1
        // matches its position in the posts list.
        assertEquals(1, started.getIntExtra("playlist_index", -1));
    }

    @Test
    public void pullingToRefreshReloadsThePostsAndFocusesTheFirst() throws Exception {
        FeedFragment feed = open();
        SwipeRefreshLayout swipe = feed.followingBinding.getSwipeRefresh();
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        // refreshing is set within onRefresh itself, before any response arrives.
        assertTrue(feed.refreshing);

        waitFor(() -> !feed.refreshing && !feed.videoLoading);
        assertEquals(2, feed.videoAdapter.getItemCount());
        // pendingFocus is cleared once the first reloaded post has been focused.
        assertFalse(feed.pendingFocus);
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void loggedOutThePageAsksForALogin() throws Exception {
        // No login call is made here, so the session is logged out.
        AppSession.prefs.prefs.edit().putBoolean("disclaimer_accepted", true).putString("startup_page", "dynamic").commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FeedFragment feed = (FeedFragment) activity.currentFragment();
        // Nothing loads while logged out, so the test waits for the toast instead of the lists.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("登录态失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(0, feed.videoAdapter.getItemCount());
        assertFalse(feed.followingBinding.getSwipeRefresh().isRefreshing());
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The 10,000 ms deadline is checked before each round, and the loop fails with "timed out"
        // once it passes.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Each round advances the main looper by 50 ms to run posted and delayed work, and the
            // sleep gives background threads time to deliver.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }
}
