/*
 * Exercises VideoDetailActivity against the stub server for the video BV1st4y1A7a1. It checks what
 * the loaded header, parts and related list show, and which activity and extras each button, card,
 * tag or card menu entry starts. open builds the activity and waits for the swipe-refresh
 * indicator to stop, which ends the page load. waitFor is the one polling loop, shared with the
 * other detail and region tests, that advances the main looper while background work completes.
 * Lists are measured and laid out by hand before any view holder is looked up, and started intents
 * are read from the activity's shadow.
 */
package blbl.cat3399.feature.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;


import androidx.recyclerview.widget.RecyclerView;

import app.feed.card.VideoCardInfo;
import app.settings.dialog.PopupOnScreen;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import blbl.cat3399.R;
import blbl.cat3399.feature.following.UpDetailActivity;
import blbl.cat3399.feature.tag.TagDetailActivity;
import blbl.cat3399.feature.player.PlayerActivity;
import stubs.server.StubServerRule;

/** The video detail screen against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailActivityTest {
    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void opensWithHeaderPartsAndRelatedVideos() throws Exception {
        VideoDetailActivity activity = open("BV1st4y1A7a1");
        assertEquals("老电视修复记录：从不开机到满屏雪花", activity.binding.title.getText().toString());
        assertTrue(activity.binding.stat.getText().toString().contains("观看"));
        // The video must have two parts; the play and part-card tests below check their cids,
        // 500001 and 500002.
        assertEquals(2, activity.pages.size());
        assertTrue(activity.recommendAdapter.getItemCount() > 0);
    }

    @Test
    public void playStartsThePlayerWithTheVideo() throws Exception {
        VideoDetailActivity activity = open("BV1st4y1A7a1");
        activity.binding.playButton.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("BV1st4y1A7a1", started.getStringExtra("bvid"));
        // Play with no part chosen must pass the first part's cid.
        assertEquals(500001L, started.getLongExtra("cid", -1L));
    }

    @Test
    public void theUploaderButtonOpensTheUploaderPage() throws Exception {
        VideoDetailActivity activity = open("BV1st4y1A7a1");
        activity.binding.upButton.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(UpDetailActivity.class.getName(), started.getComponent().getClassName());
        // The uploader mid must be carried over from the loaded video into the intent.
        assertEquals(2001L, started.getLongExtra("mid", -1L));
    }

    @Test
    public void aRelatedVideoOpensInThePlayerWithTheRelatedListAsPlaylist() throws Exception {
        VideoDetailActivity activity = open("BV1st4y1A7a1");
        RecyclerView list = activity.binding.recycler;
        list.measure(0, 0);
        list.layout(0, 0, 1920, 1080);
        // Position 0 of the related list; besides the card's bvid, the intent must carry a
        // playlist_token extra.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(((VideoCardInfo) activity.recommendAdapter.items.get(0)).bvid, started.getStringExtra("bvid"));
        assertNotNull(started.getStringExtra("playlist_token"));
    }

    @Test
    public void aPartCardPlaysThatPartWithThePartsAsPlaylist() throws Exception {
        VideoDetailActivity activity = open("BV1st4y1A7a1");
        // The parts row is clicked at position 1, the second part, so the cid must be 500002 and
        // playlist_index must be 1.
        Intent started = clickCard(activity.findViewById(R.id.detail_pages), 1, activity);
        assertEquals(PlayerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(500002L, started.getLongExtra("cid", -1L));
        assertEquals(1, started.getIntExtra("playlist_index", -1));
        assertNotNull(started.getStringExtra("playlist_token"));
    }

    @Test
    public void aCollectionCardPlaysThatVideoWithTheCollectionAsPlaylist() throws Exception {
        VideoDetailActivity activity = open("BV1st4y1A7a1");
        // Same for the collection row: the bvid of the second entry in seasonCards and index 1
        // must be passed.
        Intent started = clickCard(activity.findViewById(R.id.detail_season), 1, activity);
        assertEquals(PlayerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(((VideoCardInfo) activity.seasonCards.get(1)).bvid, started.getStringExtra("bvid"));
        assertEquals(1, started.getIntExtra("playlist_index", -1));
    }

    /**
     * Measures and lays out a card row in a 1920x400 area so the holder at position exists, clicks
     * it, and returns the intent it started, or null if none was started.
     */
    private static Intent clickCard(RecyclerView list, int position, VideoDetailActivity activity) {
        list.measure(0, 0);
        list.layout(0, 0, 1920, 400);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void theRegionEntryOpensTheRegionPage() throws Exception {
        VideoDetailActivity activity = open("BV1st4y1A7a1");
        activity.findViewById(R.id.detail_region).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(RegionDetailActivity.class.getName(), started.getComponent().getClassName());
        // The region id and the trimmed region name come from the loaded video; they match what
        // RegionDetailActivityTest opens its screen with.
        assertEquals(95, started.getIntExtra("rid", -1));
        assertEquals("数码", started.getStringExtra("title"));
    }

    @Test
    public void aTagOpensTheTagPage() throws Exception {
        VideoDetailActivity activity = open("BV1st4y1A7a1");
        RecyclerView tags = activity.findViewById(R.id.detail_tags);
        // The tags are still arriving after open returns, so the test waits for all three before
        // laying out the row.
        waitFor(() -> activity.tagAdapter.getItemCount() == 3);
        tags.measure(0, 0);
        tags.layout(0, 0, 1920, 100);
        tags.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TagDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("维修", started.getStringExtra("tag_name"));
    }

    @Test
    public void aRelatedVideosMenuOpensItsUploadersPage() throws Exception {
        VideoDetailActivity activity = open("BV1st4y1A7a1");
        pickInCardMenu(activity, 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(UpDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(((VideoCardInfo) activity.recommendAdapter.items.get(0)).ownerMid.longValue(), started.getLongExtra("mid", -1L));
    }

    @Test
    public void aRelatedVideosMenuPutsItOnWatchLater() throws Exception {
        StubServerRule.login(1001L);
        VideoDetailActivity activity = open("BV1st4y1A7a1");
        pickInCardMenu(activity, 1);
        // Watch-later is sent in the background; the card actions' pending collection emptying
        // marks the end of the request, and the toast is checked only then.
        waitFor(() -> activity.getCardActions().pending.isEmpty());
        assertEquals("已提交", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Long-presses the first related card to open its menu, then clicks the entry at index by the
     * label that the popup's SelectionAdapter holds; index 0 must open the uploader and index 1
     * must add the video to watch later.
     */
    private static void pickInCardMenu(VideoDetailActivity activity, int index) {
        RecyclerView list = activity.binding.recycler;
        list.measure(0, 0);
        list.layout(0, 0, 1920, 1080);
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        PopupOnScreen.click(activity, ((app.settings2.SelectionAdapter) PopupOnScreen.list(activity).getAdapter()).items.get(index).toString());
    }

    @Test
    public void anUnknownVideoEndsTheLoadWithTheServersMessage() throws Exception {
        // An unknown bvid must end the load with the server's message in the toast and no related
        // videos.
        VideoDetailActivity activity = open("BV1nothere000");
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("啥都木有"));
        assertEquals(0, activity.recommendAdapter.getItemCount());
    }

    private static VideoDetailActivity open(String bvid) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class).putExtra("bvid", bvid);
        VideoDetailActivity activity = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
        waitFor(() -> !activity.binding.swipeRefresh.isRefreshing());
        return activity;
    }

    /**
     * Polls condition on the test thread. Each round advances the main looper's clock by 50 ms to
     * run posted and delayed work, then sleeps 20 ms of real time so background threads can post
     * results. It fails with "timed out" once ten seconds of wall time have passed.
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
