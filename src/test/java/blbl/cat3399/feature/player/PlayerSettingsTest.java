/*
 * Tests the settings panel that the menu key opens: rows are found by key in the adapter's current
 * list and clicked, a popup option is then picked with PopupOnScreen, and the effect is checked on
 * the player, the session settings and the stored preferences. openPanel logs in user 1001 before
 * launch, waits for a source, sends menu down and up, and waits until the panel list has rows.
 * playing() reaches the DashSource inside the current VodSource so tests can read its qn, url and
 * audio track.
 */
package blbl.cat3399.feature.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ijkplayer.HttpStatsRecorder;
import app.ijkplayer.VodSource;
import app.keys.AppSession;
import app.player.DashSource;
import app.player.SettingItem;
import app.player.VideoCardAdapter;
import app.settings.dialog.PopupOnScreen;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StubServerRule;

/** The player's settings panel and diagnostics overlay against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PlayerSettingsTest {
    @Rule
    public final StubServerRule server = new StubServerRule();

    /** A logged-in user (qualities up to 1080P) on the player with its settings panel opened by the menu key. */
    private static PlayerActivity openPanel() throws Exception {
        // Default case: one video, cid -1, no playlist.
        return openPanel(new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class).putExtra("bvid", "BV1st4y1A7a1").putExtra("cid", -1L));
    }

    private static PlayerActivity openPanel(Intent intent) throws Exception {
        // Logs in before building the activity so that its first requests carry the session, which
        // makes qualities up to 1080P available.
        StubServerRule.login(1001L);
        PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        waitFor(() -> activity.player.getSource() != null);
        // The looper is drained after each key action, so the panel is open before the row wait.
        for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            activity.dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_MENU));
            ShadowLooper.idleMainLooper();
        }
        // Rows reach the adapter asynchronously through its differ, so the wait ends only once
        // there is at least one.
        waitFor(() -> activity.binding.danmakuList.getAdapter().getItemCount() > 0);
        return activity;
    }

    /** Clicks the panel's row key. */
    private static void clickRow(PlayerActivity activity, String key) {
        RecyclerView list = activity.binding.danmakuList;
        View root = activity.getWindow().getDecorView();
        // A tall 1920x4000 layout lays out every row; findViewHolderForAdapterPosition returns
        // null for rows that are not laid out, which would fail the click.
        root.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1920, 4000);
        // Rows are matched in the differ's current list, whose indexes are the adapter positions.
        java.util.List<?> rows = ((VideoCardAdapter) list.getAdapter()).differ.getCurrentList();
        for (int i = 0; i < rows.size(); i++) {
            if (((SettingItem) rows.get(i)).key.equals(key)) {
                list.findViewHolderForAdapterPosition(i).itemView.performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        // A missing key fails the test with its name.
        throw new AssertionError("no row " + key);
    }

    private static DashSource playing(PlayerActivity activity) {
        // The casts hold only while the engine wraps a VodSource with a DashSource.
        return (DashSource) ((VodSource) activity.player.getSource()).playable;
    }

    /**
     * idleMainLooper() without a duration runs only tasks already due; the 25 ms sleeps let other
     * threads post, for about 5 s at most.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
    }

    @Test
    public void theMenuKeyOpensThePanelAndAQualityPickReloadsTheStreamAtThatQuality() throws Exception {
        // a video with a next one in its playlist, playing, as the home grid opens it
        stubs.remote.VideoDecoders.install();
        // The playlist holds two items and starts at index 0, so the playing video has a next one.
        String token = app.player.PlaylistTokens.createToken(java.util.Arrays.asList(
                new app.player.PlayerPlaylistItem("BV1st4y1A7a2", 500003L, null, 100002L, "b", null),
                new app.player.PlayerPlaylistItem("BV1st4y1A7a1", 500001L, null, 100001L, "a", null)), 0, "Test", java.util.Collections.emptyList(), null);
        PlayerActivity activity = openPanel(new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class).putExtra("bvid", "BV1st4y1A7a2")
                .putExtra("cid", 500003L).putExtra("playlist_token", token).putExtra("playlist_index", 0));
        assertEquals(View.VISIBLE, activity.binding.danmakuList.getVisibility());
        // Playback starts at qn 80.
        assertEquals(80, playing(activity).qn);
        // Clearing the summary means the wait below only passes on the summary made by the reload.
        activity.streamSummary = null;
        // Two seconds of looper time move the position, which is stored as the point playback
        // should continue from.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        long stood = activity.player.getCurrentPosition();

        clickRow(activity, "quality");
        PopupOnScreen.click(activity, "720P");
        // Both the new summary and qn 64 on the source have to appear before the checks.
        waitFor(() -> activity.streamSummary != null && playing(activity).qn == 64);

        assertTrue(activity.streamSummary.contains("qualities=[116, 80, 64, 32"));
        assertEquals(64, playing(activity).qn);
        // The chosen quality reaches the request URL as the qn parameter.
        assertTrue(playing(activity).url, playing(activity).url.contains("&qn=64&"));
        assertEquals(64, activity.sessionSettings.targetQn);
        // the same video and part play on
        for (int i = 0; i < 100 && activity.player.getCurrentPosition() < stood + 2_000L; i++) {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertTrue(activity.player.isPlaying());
        assertTrue(activity.player.getCurrentPosition() >= stood + 2_000L);
        assertEquals("BV1st4y1A7a2", activity.currentBvid);
        assertEquals(500003L, activity.currentCid);
        assertEquals("\u7535\u89c6\u9065\u63a7\u5668\u6ca1\u53cd\u5e94\uff1f\u4e94\u5206\u949f\u6392\u67e5", activity.binding.titleText.getText().toString());
        assertTrue(playing(activity).url, playing(activity).url.contains("cid=500003"));
    }

    @Test
    public void aSpeedPickSetsThePlayersSpeedAndTheNextVideoPlaysAtIt() throws Exception {
        PlayerActivity activity = openPanel();

        clickRow(activity, "speed");
        PopupOnScreen.click(activity, "1.5x");

        // The speed is read from the player wrapped inside HttpStatsRecorder.
        assertEquals(1.5f, ((HttpStatsRecorder) activity.player).player.getPlaybackParameters().speed, 0.001f);
        assertEquals(1.5f, activity.sessionSettings.playbackSpeed, 0.001f);
        // The speed is also stored, which is how the next activity picks it up.
        assertEquals(1.5f, AppSession.prefs.prefs.getFloat("player_speed", 1.0f), 0.001f);

        // A separate activity for another video is built after the pick and must start at the
        // stored speed.
        PlayerActivity next = Robolectric.buildActivity(PlayerActivity.class, new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class)
                .putExtra("bvid", "BV1st4y1A7a2").putExtra("cid", -1L)).setup().get();
        waitFor(() -> next.player.getSource() != null);
        assertEquals(1.5f, ((HttpStatsRecorder) next.player).player.getPlaybackParameters().speed, 0.001f);
    }

    @Test
    public void theDebugRowShowsTheStreamsFiguresAndHidesThemAgain() throws Exception {
        PlayerActivity activity = openPanel();

        // The row toggles the overlay on, and the second click below turns it off.
        clickRow(activity, "debug_info");
        waitFor(() -> activity.binding.overlayText01.getText().length() > 0);
        String shown = activity.binding.overlayText01.getText().toString();
        assertEquals(View.VISIBLE, activity.binding.overlayText01.getVisibility());
        // The overlay shows the stream's qn, resolution and host, and the host is the local
        // server.
        assertTrue(shown, shown.contains("qn=80") && shown.contains("res=1920x1080") && shown.contains("host=127.0.0.1"));

        clickRow(activity, "debug_info");
        assertEquals(View.GONE, activity.binding.overlayText01.getVisibility());
        // The default passed here is true, so false proves the preference was written.
        assertEquals(false, AppSession.prefs.prefs.getBoolean("player_debug_enabled", true));
    }

    @Test
    public void aPickChangesOnlyItsOwnValueAndReachesWhatPlays() throws Exception {
        PlayerActivity activity = openPanel();
        // A snapshot taken before the pick, so that fields not picked can be compared afterwards.
        chat.ui.DanmakuSessionSettings before = activity.sessionSettings.danmaku;

        clickRow(activity, "danmaku_opacity");
        PopupOnScreen.click(activity, "50%");

        chat.ui.DanmakuSessionSettings after = activity.sessionSettings.danmaku;
        assertEquals(0.5f, after.opacity, 0.001f);
        assertEquals(before.textSizeSp, after.textSizeSp, 0.001f);
        assertEquals(before.enabled, after.enabled);
        // The opacity is stored as well as applied to the session.
        assertEquals(0.5f, AppSession.prefs.getDanmakuOpacity(), 0.001f);

        clickRow(activity, "audio_balance");
        PopupOnScreen.click(activity, "\u9ad8");
        // The balance pick reaches the player's loudness limiter as Level.High.
        assertEquals(app.player.Level.High, ((HttpStatsRecorder) activity.player).loudnessLimiter.mode);
        assertEquals("\u97f3\u9891\u5e73\u8861\uff1a\u9ad8", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals("high", AppSession.prefs.getAudioBalance());
        // The audio pick leaves the danmaku opacity chosen before it as it was.
        assertEquals(0.5f, activity.sessionSettings.danmaku.opacity, 0.001f);
    }

    @Test
    public void anAudioPickReloadsTheStreamWithThatTrack() throws Exception {
        PlayerActivity activity = openPanel();
        // The default track is 30280, and picking "64K" must reload the stream on 30216.
        assertEquals(30280, playing(activity).audio.id);

        clickRow(activity, "audio");
        PopupOnScreen.click(activity, "64K");
        waitFor(() -> playing(activity).audio.id == 30216);
        assertEquals(30216, playing(activity).audio.id);
    }

    @Test
    public void aSubtitlePickLoadsThatTrackIntoWhatPlays() throws Exception {
        PlayerActivity activity = openPanel();
        clickRow(activity, "subtitle");
        PopupOnScreen.click(activity, "\u81ea\u52a8");
        // The automatic pick loads both subtitle items and chooses zh-Hans.
        waitFor(() -> activity.subtitleItems.size() == 2 && activity.subtitleConfig != null);
        assertEquals("zh-Hans", activity.subtitleConfig.language);

        clickRow(activity, "subtitle");
        PopupOnScreen.click(activity, "English");
        // An explicit pick puts that track on the playing source.
        waitFor(() -> "en".equals(((VodSource) activity.player.getSource()).subtitle.language));
        assertEquals("en", ((VodSource) activity.player.getSource()).subtitle.language);
    }

    @Test
    public void theEngineRowReopensTheVideoOnTheOtherEngineWithTheSessionsSettings() throws Exception {
        PlayerActivity activity = openPanel();
        clickRow(activity, "playback_mode");
        // This mode pick is stored as "loop_one", which has to survive the engine switch.
        PopupOnScreen.click(activity, "\u5faa\u73af\u8be5\u89c6\u9891");
        assertEquals("loop_one", activity.autoNextMode());

        clickRow(activity, "player_engine");
        PopupOnScreen.click(activity, "ijkplayer");
        // The engine pick finishes this activity and starts a new one; Robolectric only records
        // the start, so the test launches the captured intent itself.
        Intent restart = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertTrue(activity.isFinishing());
        PlayerActivity reopened = Robolectric.buildActivity(PlayerActivity.class, restart).setup().get();
        waitFor(() -> reopened.player.getSource() != null);

        assertTrue(reopened.player instanceof app.ijkplayer.IjkPlayerCore);
        // The reopened activity keeps the session's playback mode.
        assertEquals("loop_one", reopened.autoNextMode());
    }
}
