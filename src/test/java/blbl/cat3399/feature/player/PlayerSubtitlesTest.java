/*
 * Drives PlayerActivity through Robolectric against the StubServerRule server and checks which
 * subtitle cues the underlying ExoPlayer reports. Each test builds the activity for a bvid with
 * cid -1. It then polls with waitFor until asynchronous loading has set the fields it needs, seeks
 * or toggles subtitles, and polls again until the cue list changes. cues turns the player's
 * current cues into strings so the assertions can compare plain lists.
 */
package blbl.cat3399.feature.player;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.media3.common.text.Cue;
import androidx.media3.exoplayer.ExoPlayer;

import app.ijkplayer.HttpStatsRecorder;
import app.keys.AppSession;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServerRule;

/** The player screen's subtitles against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PlayerSubtitlesTest {
    /**
     * A JUnit rule on an instance field, so each test method gets its own server from a fresh test
     * instance.
     */
    @Rule
    public final StubServerRule server = new StubServerRule();

    /**
     * Polls up to 200 rounds. Each round advances the main looper by 100 ms of simulated time and
     * sleeps 25 ms of real time so background threads can post back. It returns quietly when time
     * runs out, so the assertion that follows is what reports a condition that never came true.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(25);
        }
    }

    private static List<String> cues(ExoPlayer player) {
        List<String> texts = new ArrayList<>();
        // String.valueOf turns a cue whose text is null into the word null instead of throwing.
        for (Cue cue : player.getCurrentCues().cues) {
            texts.add(String.valueOf(cue.text));
        }
        return texts;
    }

    @Test
    public void theChosenSubtitlesCueShowsAtItsTimeAndHidesAfter() throws Exception {
        // The pref is written before the activity is built, so subtitles are on from the start and
        // waitFor only has to wait for subtitleSource.
        AppSession.requirePrefs().prefs.edit().putBoolean("subtitle_enabled_default", true).apply();
        PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class).putExtra("bvid", "BV1st4y1A7a1").putExtra("cid", -1L)).setup().get();
        waitFor(() -> activity.subtitleSource != null);
        // activity.player is an HttpStatsRecorder; its player field is the ExoPlayer whose cues
        // are read.
        ExoPlayer player = ((HttpStatsRecorder) activity.player).player;

        // 1000 ms falls inside the expected first cue, and 3300 ms is past its end, so the list
        // must then be empty.
        player.seekTo(1000L);
        waitFor(() -> !cues(player).isEmpty());
        assertEquals(List.of("今天修一台八十年代的老电视"), cues(player));

        player.seekTo(3300L);
        waitFor(() -> cues(player).isEmpty());
        assertEquals(List.of(), cues(player));
    }

    @Test
    public void theSubtitleSwitchLoadsTheSubtitleThenTurnsItOff() throws Exception {
        PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class).putExtra("bvid", "BV1st4y1A7a1").putExtra("cid", -1L)).setup().get();
        waitFor(() -> activity.videoDetail != null && activity.player.getSource() != null);
        ExoPlayer player = ((HttpStatsRecorder) activity.player).player;
        // Nothing has toggled subtitles yet, so nothing is loaded.
        assertEquals(false, activity.subtitleLoaded);

        app.player.PlayerUiHelper.toggleSubtitles(activity);
        waitFor(() -> activity.subtitleLoaded && activity.subtitleSource != null);
        // Pausing keeps playback from carrying the position past the cue while waitFor advances
        // the looper.
        player.setPlayWhenReady(false);
        player.seekTo(1000L);
        waitFor(() -> !cues(player).isEmpty());
        assertEquals(List.of("今天修一台八十年代的老电视"), cues(player));

        // The second toggle turns subtitles off, which must clear the current cues even though the
        // position has not moved.
        app.player.PlayerUiHelper.toggleSubtitles(activity);
        waitFor(() -> cues(player).isEmpty());
        assertEquals(List.of(), cues(player));
    }

    @Test
    public void switchingOnThePartWithoutSubtitlesSaysItHasNone() throws Exception {
        PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class).putExtra("bvid", "BV1st4y1A7a2").putExtra("cid", -1L)).setup().get();
        waitFor(() -> activity.videoDetail != null && activity.player.getSource() != null);

        app.player.PlayerUiHelper.toggleSubtitles(activity);
        waitFor(() -> activity.subtitleLoaded);

        // The part BV1st4y1A7a2 has no subtitles on the server, so the toggle ends with this toast
        // and leaves subtitleAvailable false.
        assertEquals("\u8be5\u89c6\u9891\u6682\u65e0\u5b57\u5e55", ShadowToast.getTextOfLatestToast());
        assertEquals(false, activity.subtitleAvailable);
    }
}
