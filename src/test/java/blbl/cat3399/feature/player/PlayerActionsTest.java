/*
 * Drives the player's like, coin, favourite and uploader-follow actions against the StubServerRule
 * server, then reads the result back through the same API the app uses. Each test logs in, opens
 * PlayerActivity and waits for a player source. It then takes a counter from the video detail and
 * starts the action as the controls would. It waits for the action's job field to clear and checks
 * the activity flag, the latest toast and a counter one higher than before. waitFor supplies every
 * wait, by running the main looper between checks.
 */
package blbl.cat3399.feature.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.keys.AppSession;
import app.player.PlayerActionsHostKt;
import app.settings.dialog.PopupOnScreen;

import java.util.Map;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServerRule;

/** Like, coin and favourite from the player, started as its controls start them; a later detail read shows them. */
@RunWith(RobolectricTestRunner.class)
public class PlayerActionsTest {
    /**
     * One id serves both the intent that opens the player and the detail read in stat, so the
     * counters checked belong to the video being played.
     */
    private static final String BVID = "BV1st4y1A7a1";

    @Rule
    public final StubServerRule server = new StubServerRule();

    /**
     * Login comes before the activity is built, so it starts with user 1001's session; cid -1 is
     * passed with the bvid.
     */
    private static PlayerActivity open() throws Exception {
        StubServerRule.login(1001L);
        PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class).putExtra("bvid", BVID).putExtra("cid", -1L))
                .setup().get();
        waitFor(() -> activity.player.getSource() != null);
        return activity;
    }

    /**
     * At most 200 rounds of idling the main looper and sleeping 25 ms, about 5 s; on timeout it
     * returns quietly, leaving the next assertion to fail.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
    }

    /** The video's counter name as the detail read gives it. */
    private static int stat(String name) throws Exception {
        // Each call reads the server again, so the value taken before an action and the one taken
        // after it come from separate requests.
        JSONObject view = AppSession.apiClient.getApi("/x/web-interface/view", Map.of("bvid", BVID));
        return view.getJSONObject("data").getJSONObject("stat").getInt(name);
    }

    @Test
    public void aLikeShowsOnTheDetail() throws Exception {
        PlayerActivity activity = open();
        int before = stat("like");

        PlayerActionsHostKt.toggleLike(activity);
        // likeJob goes back to null once the like has finished, so the flag and toast are checked
        // only after that.
        waitFor(() -> activity.likeJob == null);

        assertTrue(activity.isLiked);
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, stat("like"));
    }

    @Test
    public void aCoinShowsOnTheDetail() throws Exception {
        PlayerActivity activity = open();
        int before = stat("coin");

        PlayerActionsHostKt.giveCoin(activity);
        waitFor(() -> activity.activeCoinJob == null);

        assertEquals("投币成功", ShadowToast.getTextOfLatestToast());
        // After one coin the activity's coinLimit reads 1.
        assertEquals(1, activity.coinLimit);
        assertEquals(before + 1, stat("coin"));
    }

    @Test
    public void aPickedFolderShowsOnTheDetail() throws Exception {
        PlayerActivity activity = open();
        int before = stat("favorite");

        PlayerActionsHostKt.toggleFavorite(activity, false, activity.binding.playerView);
        waitFor(() -> activity.getFavoriteJob() == null);
        // Picks the entry at adapter position 1 of the folder list that the first toggle popped
        // up.
        PopupOnScreen.list(activity).findViewHolderForAdapterPosition(1).itemView.performClick();
        // while the change is saved the button opens no second folder list, whose pick would be dropped
        kotlinx.coroutines.Job saving = activity.getFavoriteJob();
        PlayerActionsHostKt.toggleFavorite(activity, false, activity.binding.playerView);
        assertTrue(saving.isActive());
        assertSame(saving, activity.getFavoriteJob());
        // The save has no job to wait on here, so the wait is for its success toast.
        waitFor(() -> "收藏已更新".equals(ShadowToast.getTextOfLatestToast()));

        assertTrue(activity.isFavorited);
        assertEquals(before + 1, stat("favorite"));
    }

    @Test
    public void unfollowingTheUploaderShowsOnTheRelation() throws Exception {
        PlayerActivity activity = open();
        app.player.FollowPresenter card = activity.getUpQuickCard();
        // the user follows this uploader in the stand-in's data
        waitFor(() -> card.getRefreshJob() == null);
        assertTrue(card.getFollowed());

        card.toggleFollow();
        // getJob clears when the unfollow request has finished.
        waitFor(() -> card.getJob() == null);

        assertFalse(card.getFollowed());
        assertEquals("已取关", ShadowToast.getTextOfLatestToast());
        // Relation to the uploader, keyed by the activity's ownerMid; attribute 0 means the follow
        // is gone.
        JSONObject relation = AppSession.apiClient.getApi("/x/relation", Map.of("fid", activity.ownerMid));
        assertEquals(0, relation.getJSONObject("data").getInt("attribute"));
    }
}
