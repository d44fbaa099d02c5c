/*
 * Runs PlayerActivity under Robolectric against the stub server. It opens videos by bvid, by
 * series episode ids, or with a playlist token, and then checks titles, the current cid, player
 * state and the data the stub records. open waits until the player has a source or the screen is
 * finishing. waitFor returns without asserting after about 5 s of real time, so each test's own
 * assertions report any timeout. playToTheEnd seeks near the end and then runs the fake clock
 * until the test's condition holds, which is how the end-of-video modes are reached. Preferences
 * are written through AppSession.prefs before open, so they are already in place when the screen
 * starts.
 */
package blbl.cat3399.feature.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import app.keys.AppSession;
import androidx.recyclerview.widget.RecyclerView;

import app.feed.card.VideoCardInfo;
import app.player.CardListKt;
import app.player.PlayerPlaylistItem;
import app.player.PlayerUiHelper;
import app.player.PlaylistTokens;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StubServerRule;

/** The player screen against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {
    @Rule
    public final StubServerRule server = new StubServerRule();

    /** Opens the player on bvid (cid unknown) and waits until the video is in the player or the screen gave up. */
    private static ActivityController<PlayerActivity> open(String bvid) throws InterruptedException {
        return open(new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class)
                .putExtra("bvid", bvid).putExtra("cid", -1L));
    }

    private static ActivityController<PlayerActivity> open(Intent intent) throws InterruptedException {
        ActivityController<PlayerActivity> controller = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
        PlayerActivity activity = controller.get();
        // Accepting isFinishing as well lets the tests for failing videos return from open instead
        // of spending the whole wait.
        waitFor(() -> activity.isFinishing() || activity.player.getSource() != null);
        return controller;
    }

    /** Opens a series episode as its series page does. */
    private static PlayerActivity openEpisode(String bvid, long cid, long aid, long epId) throws InterruptedException {
        return open(new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class)
                .putExtra("bvid", bvid).putExtra("cid", cid).putExtra("aid", aid).putExtra("ep_id", epId)).get();
    }

    /** Plays the video's last moments: a seek to just before its end, then the clock runs on until the end has been handled. */
    private static void playToTheEnd(PlayerActivity activity, java.util.function.BooleanSupplier handled) throws InterruptedException {
        // The duration has to be known first, or the seek target below would be built from an
        // unknown length.
        waitFor(() -> activity.player.getDuration() > 0);
        // Seeking to 300 ms before the end leaves only a short stretch for the loop below to play
        // through.
        activity.player.seekTo(activity.player.getDuration() - 300L);
        // Up to 200 rounds of 50 ms fake time, which is 10 s, until the end has been handled. No
        // assertion follows, so callers check the result themselves.
        for (int i = 0; i < 200 && !handled.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Each round runs every main-looper task that is due now and then sleeps 25 ms of real
        // time. About 200 rounds give roughly 5 s before the loop gives up silently.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
    }

    @Test
    public void opensVideoByBvidAndPlaysItsFirstPart() throws Exception {
        // The cid is -1, so cid 500001 can only come from the screen choosing the video's first
        // part.
        PlayerActivity activity = open("BV1st4y1A7a1").get();

        assertEquals("老电视修复记录：从不开机到满屏雪花", activity.binding.titleText.getText().toString());
        assertEquals(500001L, activity.currentCid);
        assertNotNull(activity.player.getSource());
        // playWhenReady being true shows that playback starts without any key press.
        assertTrue(activity.player.getPlayWhenReady());
        // its two parts make the parts list, the first part current
        assertEquals("MultiPage", activity.partsSourceKey);
        assertEquals(2, activity.partsItems.size());
        assertEquals(0, activity.partsIndex);
    }

    @Test
    public void leavingThePlayerReportsTheWatchHistory() throws Exception {
        StubServerRule.login(1001L);
        ActivityController<PlayerActivity> controller = open("BV1st4y1A7a2");

        // Pausing and stopping the activity is what sends the history report. The loop then polls
        // the stub's history endpoint until oid 100002 appears.
        controller.pause().stop();
        String history = "";
        for (int i = 0; i < 200 && !history.contains("\"oid\":100002"); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
            history = AppSession.apiClient.getApi("/x/web-interface/history/cursor", null).toString();
        }
        // The history text is the assertion message, so a failure shows what the stub did hold.
        assertTrue(history, history.contains("\"oid\":100002"));
    }

    @Test
    public void playlistGoesOnToItsNextEntryWhenAVideoEnds() throws Exception {
        // The second entry has no cid. The screen has to resolve it, and it resolves to 500004 as
        // asserted below.
        List<PlayerPlaylistItem> items = Arrays.asList(
                new PlayerPlaylistItem("BV1st4y1A7a1", 500001L, null, 100001L, "a", null),
                new PlayerPlaylistItem("BV1st4y1A7a3", null, null, 100003L, "c", null));
        // The token is created with start index 0, a title, no cards and no paged loader. Only the
        // token and the index travel through the intent.
        String token = PlaylistTokens.createToken(items, 0, "Test", Collections.emptyList(), null);
        PlayerActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class)
                .putExtra("bvid", "BV1st4y1A7a1").putExtra("cid", 500001L)
                .putExtra("playlist_token", token).putExtra("playlist_index", 0)).get();

        // the end shows the end card and arms auto-next, which plays the next entry 5 s later
        playToTheEnd(activity, () -> activity.autoNextArmed);
        ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
        // The switch is confirmed by the title and not by a field, because the title is set only
        // once the next video has loaded.
        waitFor(() -> activity.binding.titleText.getText().toString().startsWith("山里的冬天"));

        assertEquals(1, activity.playlistIndex);
        assertEquals(500004L, activity.currentCid);
        assertEquals("山里的冬天：柴火炖一锅土豆", activity.binding.titleText.getText().toString());
        // playNext returns false at the last entry, so the playlist stops there instead of
        // wrapping round.
        assertFalse(PlayerUiHelper.playNext(activity, true));
    }

    @Test
    public void theEndOfAPlaylistWithNoFurtherPagePlaysARelatedVideoWhenTheModeGoesOnToRecommendations() throws Exception {
        // The key player_playback_mode_playlist is a different setting from player_playback_mode,
        // which the parts test uses.
        AppSession.prefs.prefs.edit().putString("player_playback_mode_playlist", "parts_list_then_recommend").apply();
        List<PlayerPlaylistItem> items = Collections.singletonList(new PlayerPlaylistItem("BV1st4y1A7a1", 500001L, null, 100001L, "a", null));
        // The loader starts with no cards, and its page function returns null for every page, so
        // the playlist cannot grow. The end then falls through to a related video.
        String token = PlaylistTokens.createToken(items, 0, "Test", Collections.emptyList(),
                CardListKt.createPagedLoader(Collections.emptyList(), 2, false, item -> item, (page, next) -> null));
        PlayerActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class)
                .putExtra("bvid", "BV1st4y1A7a1").putExtra("cid", 500001L)
                .putExtra("playlist_token", token).putExtra("playlist_index", 0)).get();

        playToTheEnd(activity, () -> activity.autoNextArmed);
        ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
        // Only a change of bvid is checked, because which related video plays depends on the
        // stub's recommendations.
        waitFor(() -> !"BV1st4y1A7a1".equals(activity.currentBvid));
        assertFalse("BV1st4y1A7a1".equals(activity.currentBvid));
    }

    private static VideoCardInfo card(String bvid, long aid, String title) {
        // Only bvid, aid and title are set. Every other field is null, zero, false or empty.
        return new VideoCardInfo(bvid, null, aid, null, null, null, title, "", 0, "", null, null, null, null, null,
                null, false, null, null, null, null, false, null);
    }

    @Test
    public void videoListPanelShowsThePlaylistAndPlaysThePickedCard() throws Exception {
        List<VideoCardInfo> cards = Arrays.asList(card("BV1st4y1A7a1", 100001L, "a"), card("BV1st4y1A7a4", 100004L, "d"));
        List<PlayerPlaylistItem> items = Arrays.asList(
                new PlayerPlaylistItem("BV1st4y1A7a1", null, null, 100001L, "a", null),
                new PlayerPlaylistItem("BV1st4y1A7a4", null, null, 100004L, "d", null));
        String token = PlaylistTokens.createToken(items, 0, "Test", cards, null);
        // Mode "none" keeps the end of a video from moving on by itself while the panel is being
        // tested.
        AppSession.prefs.prefs.edit().putString("player_playback_mode_playlist", "none").apply();
        PlayerActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class)
                .putExtra("bvid", "BV1st4y1A7a1").putExtra("playlist_token", token).putExtra("playlist_index", 0)).get();

        // openVideoList returns true when it has opened the panel.
        assertTrue(PlayerUiHelper.openVideoList(activity, null));
        ShadowLooper.idleMainLooper();
        assertTrue(CardListKt.isCardPanelShowing(activity));
        RecyclerView list = activity.binding.recommendList;
        assertEquals(2, list.getAdapter().getItemCount());
        list.scrollToPosition(1);
        View root = activity.getWindow().getDecorView();
        // Laying out the decor view at a fixed 1920×1080 after scrolling makes the RecyclerView
        // bind position 1. findViewHolderForAdapterPosition returns null for a position that is
        // not bound.
        root.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1920, 1080);
        // Clicking the second card plays BV1st4y1A7a4 and moves playlistIndex to 1.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> activity.binding.titleText.getText().toString().startsWith("用像素画"));

        assertEquals(1, activity.playlistIndex);
        assertEquals("用像素画一只猫", activity.binding.titleText.getText().toString());
        // Picking a card closes the panel.
        assertFalse(CardListKt.isCardPanelShowing(activity));
    }

    @Test
    public void dpadMovesAlongThePanelsCardsAndUpGoesToItsTab() throws Exception {
        List<VideoCardInfo> cards = Arrays.asList(card("BV1st4y1A7a1", 100001L, "a"), card("BV1st4y1A7a4", 100004L, "d"));
        List<PlayerPlaylistItem> items = Arrays.asList(
                new PlayerPlaylistItem("BV1st4y1A7a1", null, null, 100001L, "a", null),
                new PlayerPlaylistItem("BV1st4y1A7a4", null, null, 100004L, "d", null));
        String token = PlaylistTokens.createToken(items, 0, "Test", cards, null);
        AppSession.prefs.prefs.edit().putString("player_playback_mode_playlist", "none").apply();
        PlayerActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class)
                .putExtra("bvid", "BV1st4y1A7a1").putExtra("playlist_token", token).putExtra("playlist_index", 0)).get();
        PlayerUiHelper.openVideoList(activity, null);
        RecyclerView list = activity.binding.recommendList;
        // The layout pass is needed before reading a holder. Without it, no item views exist yet
        // to take focus.
        layOut(activity);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        // Opening the panel puts the focus on the first card.
        assertTrue(first.isFocused());

        // The card handles the right arrow itself: dispatchKeyEvent on the item returns true
        // without any view-root focus search. The next layout pass binds the second holder.
        assertTrue(first.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT)));
        layOut(activity);
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        assertTrue(second.isFocused());

        // Up from a card moves the focus to the panel's tab. The idle lets a focus change that was
        // posted to the looper run before the check.
        assertTrue(second.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP)));
        ShadowLooper.idleMainLooper();
        assertTrue(CardListKt.findFirstTabView(activity).isFocused());
    }

    /**
     * Fixed exact measure specs give the same 1920×1080 layout every time. The trailing idle runs
     * anything the layout posted.
     */
    private static void layOut(PlayerActivity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1920, 1080);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void showsHowManyWatchAndTheRecommendationsTab() throws Exception {
        List<VideoCardInfo> cards = Arrays.asList(card("BV1st4y1A7a1", 100001L, "a"));
        List<PlayerPlaylistItem> items = Arrays.asList(new PlayerPlaylistItem("BV1st4y1A7a1", null, null, 100001L, "a", null));
        String token = PlaylistTokens.createToken(items, 0, "Test", cards, null);
        AppSession.prefs.prefs.edit().putString("player_playback_mode_playlist", "none").apply();
        PlayerActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class)
                .putExtra("bvid", "BV1st4y1A7a1").putExtra("playlist_token", token).putExtra("playlist_index", 0)).get();
        // Both the recommendations and the online count load separately, so the test waits for
        // both before checking them.
        waitFor(() -> !activity.recommendCards.isEmpty() && activity.binding.onlineCountText.getText().length() > 0);

        assertTrue(activity.binding.onlineCountText.getText().toString().endsWith("人正在观看"));
        PlayerUiHelper.openVideoList(activity, null);
        layOut(activity);
        // Focusing tab 1 shows the recommendations in the list, so the list's item count matches
        // recommendCards.
        activity.binding.cardTabs.getChildAt(1).requestFocus();
        assertEquals(activity.recommendCards.size(), activity.binding.recommendList.getAdapter().getItemCount());
        // The recommendations do not include the playlist's own card, as compared by VideoCardInfo
        // equality.
        assertFalse(activity.recommendCards.contains(cards.get(0)));
    }

    @Test
    public void partsModePlaysTheNextPartWhenAPartEnds() throws Exception {
        // In parts mode the end of a part moves to the next part of the same video and not to
        // another video.
        AppSession.prefs.prefs.edit().putString("player_playback_mode", "parts_list").apply();
        PlayerActivity activity = open("BV1st4y1A7a1").get();

        playToTheEnd(activity, () -> activity.autoNextArmed);
        ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
        // After the end, part index 1, with cid 500002, is current and the parts list still has
        // both parts.
        waitFor(() -> activity.currentCid == 500002L);
        assertEquals(500002L, activity.currentCid);
        assertEquals(1, activity.partsIndex);
        assertEquals(2, activity.partsItems.size());
    }

    @Test
    public void anExpiredStreamBeforeTheResumePointPlaysReloadsThePlayUrlOnce() throws Exception {
        StubServerRule.login(1001L);
        PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class, new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class)
                .putExtra("bvid", "BV1st4y1A7a1").putExtra("cid", -1L)).setup().get();
        // one main-thread task at a time, so that the first READY, which disarms it, cannot pass unseen
        ShadowLooper main = ShadowLooper.shadowMainLooper();
        // The loop runs up to 2000 steps. Each step runs one main-looper task, or sleeps 5 ms of
        // real time while the looper is idle and work is still in progress elsewhere.
        for (int i = 0; i < 2000 && !activity.pendingSeek; i++) {
            if (main.isIdle()) Thread.sleep(5); else main.runOneTask();
        }
        assertTrue(activity.pendingSeek);
        // The token is kept so the test can check that the reload below does not start a new
        // playback.
        int token = activity.playbackToken;
        // The error is a 403 InvalidResponseCodeException wrapped in a PlaybackException with
        // ERROR_CODE_IO_BAD_HTTP_STATUS, which is the shape an HTTP failure takes in Media3.
        androidx.media3.common.PlaybackException expired = new androidx.media3.common.PlaybackException("expired",
                new androidx.media3.datasource.HttpDataSource.InvalidResponseCodeException(403, "Forbidden", null,
                        Collections.emptyMap(), new androidx.media3.datasource.DataSpec(android.net.Uri.EMPTY), new byte[0]),
                androidx.media3.common.PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS);

        ((app.ijkplayer.HttpStatsRecorder) activity.player).listener.onPlayerError(expired);
        // The first error arrives while pendingSeek is set, so the screen reloads the play URL.
        // streamSummary fills in again while the playback token stays the same.
        waitFor(() -> activity.streamSummary != null);
        assertNotNull(activity.streamSummary);
        assertEquals(token, activity.playbackToken);
        // Clearing the summary and setting pendingSeek again recreates the same situation. The
        // second error is then not retried: the summary stays null and the toast names the error
        // code.
        activity.streamSummary = null;
        activity.pendingSeek = true;
        ((app.ijkplayer.HttpStatsRecorder) activity.player).listener.onPlayerError(expired);
        assertNull(activity.streamSummary);
        assertEquals("播放失败：ERROR_CODE_IO_BAD_HTTP_STATUS", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSeekReportsTheNewPositionToTheWatchHistory() throws Exception {
        StubServerRule.login(1001L);
        PlayerActivity activity = open("BV1st4y1A7a2").get();
        // A positive currentCid means the video's part is known, which the history report needs.
        waitFor(() -> activity.currentCid > 0);

        // Direction 1 seeks forward. The loop waits until the stub's history shows the new
        // position as progress 10.
        PlayerUiHelper.seekByDirection(activity, 1);
        String history = "";
        for (int i = 0; i < 200 && !history.contains("\"progress\":10"); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
            history = AppSession.apiClient.getApi("/x/web-interface/history/cursor", null).toString();
        }
        assertTrue(history, history.contains("\"oid\":100002") && history.contains("\"progress\":10"));
    }

    @Test
    public void exitModeLeavesThePlayerWhenTheVideoEnds() throws Exception {
        AppSession.prefs.prefs.edit().putString("player_playback_mode", "exit").apply();
        // In exit mode the screen finishes at the end, so playToTheEnd waits on isFinishing
        // itself.
        PlayerActivity activity = open("BV1st4y1A7a4").get();

        playToTheEnd(activity, activity::isFinishing);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unknownVideoFinishesTheScreen() throws Exception {
        // An unknown bvid finishes the screen, and open returns early because waitFor accepts
        // isFinishing.
        assertTrue(open("BV1nonexistent").get().isFinishing());
    }

    @Test
    public void aCloseThatNeverReachesOnStopIsReportedOnceAsAStall() throws Exception {
        ActivityController<PlayerActivity> controller = open("BV1st4y1A7a1");
        PlayerActivity activity = controller.get();

        // finish is called without driving the controller through pause and stop, so onStop never
        // runs. Idling 700 ms of fake time then lets the stall check fire.
        activity.finish();
        ShadowLooper.idleMainLooper(700, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(activity.stallReported);
        // The teardown reason that was recorded names finish as the start of the close.
        assertEquals("finish", activity.teardownStartReason);
    }

    @Test
    public void aSeriesEpisodeOpenedFromItsSeriesPagePlays() throws Exception {
        // The decoders are installed before the screen opens, so the player can actually advance
        // its position. The loop waits until at least 500 ms have played.
        stubs.remote.VideoDecoders.install();
        PlayerActivity activity = openEpisode("BV1se4y1R7a1", 530001L, 200201L, 63001L);
        // Up to 100 rounds of 50 ms fake time each.
        for (int i = 0; i < 100 && activity.player.getCurrentPosition() < 500L; i++) {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }

        assertFalse(activity.isFinishing());
        assertEquals(530001L, activity.currentCid);
        assertTrue(activity.player.isPlaying());
        assertTrue(activity.player.getCurrentPosition() >= 500L);
    }

    @Test
    public void theNativeEngineSettingPlaysTheVideoOnTheNativePlayer() throws Exception {
        // The engine preference is set before open, so the screen builds its native core from the
        // start.
        AppSession.prefs.setPlayerEngine("ijkplayer");
        PlayerActivity activity = open("BV1st4y1A7a1").get();

        assertTrue(activity.player instanceof app.ijkplayer.IjkPlayerCore);
        assertNotNull(activity.player.getSource());
        assertTrue(activity.player.getPlayWhenReady());
    }

    @Test
    public void switchingTheEngineForThisVideoReopensItOnTheNativeEngineAtItsPosition() throws Exception {
        PlayerActivity activity = open("BV1st4y1A7a1").get();

        // The switch takes the session updater functions and false. The restart intent it produces
        // carries the resume position.
        CardListKt.switchEngine(activity, app.ijkplayer.PlayerKind.IjkPlayer, app.player.SessionSettingUpdater.applySessionSettings,
                app.player.SessionSettingUpdater.applyPlaybackSetting, app.player.SessionSettingUpdater.launchPlayerWithSession, false);
        Intent restart = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertTrue(activity.isFinishing());
        assertTrue(restart.hasExtra("engine_switch_resume_position_ms"));
        PlayerActivity reopened = open(restart).get();

        assertTrue(reopened.player instanceof app.ijkplayer.IjkPlayerCore);
        // The global engine preference stays exoplayer, because the switch applies only to this
        // video's restart.
        assertEquals("exoplayer", AppSession.prefs.getPlayerEngine());
        assertNotNull(reopened.player.getSource());
    }

    @Test
    public void aPlayUrlAnswerWithAnErrorCodeIsShownAndClosesTheScreen() throws Exception {
        // This episode's play URL answer carries an error code. The screen shows that code in a
        // toast and closes.
        PlayerActivity activity = openEpisode("BV1se4y1P7a3", 510003L, 200003L, 61003L);

        assertTrue(activity.isFinishing());
        // String.valueOf turns a missing toast into the text "null", so the check fails cleanly
        // instead of throwing.
        assertTrue(String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()).contains("-404"));
    }
}
