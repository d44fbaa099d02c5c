/*
 * Drives UpDetailActivity, the uploader page, against the per-test server of StubServerRule. open
 * starts the activity for a mid, and waitFor idles the main looper until the asynchronous loads
 * set the activity's fields. The tests cover the archive grid and its click into PlayerActivity,
 * and the second tab's sections, whose rows hold a nested RecyclerView of videos. They also cover
 * following and unfollowing with and without a session, and the failure toast for an unknown
 * uploader. open and waitFor are package-visible so FollowingListActivityTest can share them.
 */
package blbl.cat3399.feature.following;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import app.up.detail.VideoRowViewHolder;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import blbl.cat3399.feature.login.QrLoginActivity;
import blbl.cat3399.feature.player.PlayerActivity;
import stubs.server.StubServerRule;

/** The uploader page against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class UpDetailActivityTest {
    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void opensWithTheNameAndTheUploadersVideos() throws Exception {
        UpDetailActivity activity = open(2001L);
        // Waits for both conditions, items present and archiveLoading false, so the load has fully
        // finished before the count is checked.
        waitFor(() -> activity.archiveAdapter.getItemCount() > 0 && !activity.archiveLoading);
        assertEquals("电视修理铺", activity.binding.nameText.getText().toString());
        // Mid 2001 has two videos in the server's data.
        assertEquals(2, activity.archiveAdapter.getItemCount());
    }

    @Test
    public void aVideoCardPlaysThatVideo() throws Exception {
        UpDetailActivity activity = open(2001L);
        waitFor(() -> activity.archiveAdapter.getItemCount() > 0 && !activity.archiveLoading);
        // Measured by hand so the first card exists to click. The started intent carries that
        // video's bvid.
        activity.binding.recycler.measure(1920, 1080);
        activity.binding.recycler.layout(0, 0, 1920, 1080);
        activity.binding.recycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("BV1st4y1A7a2", started.getStringExtra("bvid"));
    }

    @Test
    public void theSecondTabListsTheCollectionsAndSeriesAndPlaysOne() throws Exception {
        UpDetailActivity activity = open(2001L);
        // Selecting the second tab starts the sections load, which is watched through
        // seriesLoading.
        activity.binding.tabLayout.getTabAt(1).select();
        waitFor(() -> activity.sectionAdapter.getItemCount() > 0 && !activity.seriesLoading);
        assertEquals(2, activity.sectionAdapter.getItemCount());

        activity.binding.sectionsRecycler.measure(1920, 1080);
        activity.binding.sectionsRecycler.layout(0, 0, 1920, 1080);
        // Each section row is a VideoRowViewHolder whose binding.second is a nested RecyclerView
        // of that section's videos. That RecyclerView needs its own measure and layout before its
        // first card can be clicked.
        RecyclerView row = (RecyclerView) ((VideoRowViewHolder) activity.binding.sectionsRecycler
                .findViewHolderForAdapterPosition(0)).binding.second;
        row.measure(1920, 400);
        row.layout(0, 0, 1920, 400);
        row.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void theFollowButtonUnfollowsAFollowedUploader() throws Exception {
        StubServerRule.login(1001L);
        UpDetailActivity activity = open(2001L);
        // Signed in as 1001, who follows 2001, the page loads with following true and the button
        // shows the followed label.
        waitFor(() -> activity.following);
        assertEquals("已关注", activity.binding.followButton.getText().toString());

        activity.binding.followButton.performClick();
        // The click sends an unfollow request, and followRequestRunning turning false marks its
        // end. After that the button shows the plain follow label and a toast confirms.
        waitFor(() -> !activity.followRequestRunning);
        assertEquals("关注", activity.binding.followButton.getText().toString());
        assertEquals("已取关", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signedOutTheFollowButtonOpensTheSignIn() throws Exception {
        // Without a session the click shows a toast and starts QrLoginActivity.
        UpDetailActivity activity = open(2001L);
        activity.binding.followButton.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(QrLoginActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("登录后才能关注", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnknownUploaderLeavesTheGridEmptyWithAToast() throws Exception {
        // The server has no data for mid 9999, so the load fails. The grid stays empty, a toast
        // reports the failure, and the refresh indicator is off.
        UpDetailActivity activity = open(9999L);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && !activity.archiveLoading);
        assertEquals("加载失败，可查看 Logcat(标签 BLBL)", ShadowToast.getTextOfLatestToast());
        assertEquals(0, activity.archiveAdapter.getItemCount());
        assertFalse(activity.binding.swipeRefresh.isRefreshing());
    }

    /**
     * The name extra is the same whatever mid is given.
     */
    static UpDetailActivity open(long mid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpDetailActivity.class)
                .putExtra("mid", mid).putExtra("name", "电视修理铺");
        return Robolectric.buildActivity(UpDetailActivity.class, intent).setup().get();
    }

    /**
     * Waits up to ten seconds of wall-clock time. Each loop advances the main looper by 50 ms of
     * simulated time to run posted UI work, then sleeps 20 ms of real time so background threads
     * can make progress. It fails with "timed out" once the deadline passes while the condition is
     * still false.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }
}
