/*
 * Feeds remote-control key events into PlayerActivity.dispatchKeyEvent and checks seeking,
 * hold-to-speed, play/pause, the on-screen controls and their timeouts, custom shortcuts and the
 * panels that take over the keys. Each test writes its preferences or shortcuts first, then opens
 * the activity against StubServerRule, with touch mode off, and waits for a player source. key
 * builds a single event and runs the main looper after it, so handlers the activity posts run
 * before the asserts. press is a down/up pair with no repeat. Holds are several downs with growing
 * repeat counts and then an up, or one down followed by idling the clock past the long-press
 * timeout.
 */
package blbl.cat3399.feature.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.test.platform.app.InstrumentationRegistry;

import app.ijkplayer.HttpStatsRecorder;
import app.keys.AppSession;
import app.settings.PlayerCustomShortcut;
import app.settings.PresetShortcutAction;
import app.settings.SetDanmakuSpeedAction;
import app.settings.SetPlaybackSpeedAction;
import app.settings.VideoSource;
import app.settings.dialog.DialogHelper;
import app.settings.dialog.PopupOnScreen;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServerRule;

/** The remote's keys on the player screen, sent through its dispatchKeyEvent. */
@RunWith(RobolectricTestRunner.class)
public class PlayerKeysTest {
    @Rule
    public final StubServerRule server = new StubServerRule();

    /**
     * Touch mode is turned off before the build so focus behaves as on a remote. The loop then
     * waits up to 200 × 25 ms for a player source.
     */
    private static PlayerActivity open() throws InterruptedException {
        // a remote's keys: out of touch mode
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class).putExtra("bvid", "BV1st4y1A7a1").putExtra("cid", -1L))
                .setup().get();
        for (int i = 0; i < 200 && activity.player.getSource() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        return activity;
    }

    /**
     * Down and event time are both now, meta state and scan code are 0, and the device id is -1. A
     * repeat above zero adds FLAG_LONG_PRESS, so repeat 1 is seen as a held key.
     */
    private static void key(PlayerActivity activity, int action, int code, int repeat) {
        long now = SystemClock.uptimeMillis();
        activity.dispatchKeyEvent(new KeyEvent(now, now, action, code, repeat, 0, -1, 0, repeat > 0 ? KeyEvent.FLAG_LONG_PRESS : 0));
        ShadowLooper.idleMainLooper();
    }

    private static void press(PlayerActivity activity, int code) {
        key(activity, KeyEvent.ACTION_DOWN, code, 0);
        key(activity, KeyEvent.ACTION_UP, code, 0);
    }

    /**
     * The speed is read from the player inside the HttpStatsRecorder cast, from its playback
     * parameters.
     */
    private static float speed(PlayerActivity activity) {
        return ((HttpStatsRecorder) activity.player).player.getPlaybackParameters().speed;
    }

    @Test
    public void rightAndLeftSeekByTheStepOfTheSettings() throws Exception {
        // The preference is written before open, so the activity starts with a 15 s short-seek
        // step.
        AppSession.prefs.prefs.edit().putInt("player_short_seek_step_seconds", 15).apply();
        PlayerActivity activity = open();
        activity.binding.playerView.requestFocus();
        long start = activity.player.getCurrentPosition();

        press(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
        // the video plays on meanwhile
        assertEquals(start + 15_000L, activity.player.getCurrentPosition(), 100);
        SegmentedSeekBar bar = activity.binding.seekProgress;
        // Bar progress is position scaled by getMax over durationMs. Example: start 0, max 1000,
        // duration 100000 gives 15000 × 1000 / 100000 = 150, and the tolerance is 100 × 1000 /
        // 100000 + 1 = 2.
        assertEquals((start + 15_000L) * bar.getMax() / activity.durationMs, bar.getProgress(), 100 * bar.getMax() / activity.durationMs + 1);
        // the controls show the new position
        assertEquals(View.VISIBLE, activity.binding.controlsBar.getVisibility());
        // The overlay text begins with the new position formatted by PlayerUiHelper.formatTime,
        // followed by " / ".
        assertTrue(activity.binding.overlayText19.getText().toString().startsWith(app.player.PlayerUiHelper.formatTime(start + 15_000L) + " / "));
        press(activity, KeyEvent.KEYCODE_DPAD_LEFT);
        // The tolerance is wider here because time has passed since the first seek.
        assertEquals(start, activity.player.getCurrentPosition(), 200);
        // with the controls already up, the seek bar takes the focus after the seek
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertTrue(bar.isFocused());
    }

    @Test
    public void holdingRightPlaysFasterUntilReleased() throws Exception {
        AppSession.prefs.prefs.edit().putFloat("player_hold_seek_speed", 2.0f).apply();
        PlayerActivity activity = open();
        long start = activity.player.getCurrentPosition();

        // Three downs with repeat 0, 1 and 2; the two repeats carry the long-press flag and start
        // fast play at the 2.0 hold speed.
        key(activity, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT, 0);
        key(activity, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT, 1);
        key(activity, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT, 2);
        assertEquals(2.0f, speed(activity), 0.001f);
        assertEquals("2.00 倍速播放中", activity.binding.hintText.getText().toString());

        // Release puts the speed back to 1.0.
        key(activity, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT, 0);
        assertEquals(1.0f, speed(activity), 0.001f);
        // a hold does not also seek
        assertEquals(start, activity.player.getCurrentPosition(), 200);

        // in a scrub mode the hold moves the seek preview, and the player goes there on release
        AppSession.prefs.prefs.edit().putString("player_hold_seek_mode", "scrub_fixed_time").apply();
        // The mode is changed on the open activity, and the hold that follows starts from this
        // position.
        long held = activity.player.getCurrentPosition();
        key(activity, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT, 0);
        key(activity, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT, 1);
        // 200 ms of looper time lets the scrub preview move on while the key is held.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        long preview = activity.seekPreviewPosition;
        // The preview must be at least 4 s ahead, in whole seconds. With held at 30000, a preview
        // of 34000 passes and 34500 fails. The message shows the preview value.
        assertTrue(String.valueOf(preview), preview >= held + 4_000L && (preview - held) % 1_000L == 0L);
        key(activity, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT, 0);
        // Exact equality: release seeks straight to the previewed position and ends fast play.
        assertEquals(preview, activity.player.getCurrentPosition());
        assertEquals(1.0f, speed(activity), 0.001f);
    }

    @Test
    public void okTogglesPlayAndPauseAndShowsTheOsd() throws Exception {
        PlayerActivity activity = open();
        assertTrue(activity.player.getPlayWhenReady());

        press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        assertFalse(activity.player.getPlayWhenReady());
        assertEquals(View.VISIBLE, activity.binding.controlsBar.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.infoRow.getVisibility());
        String osd = activity.binding.osdText.getText().toString();
        // Two mm:ss times split by " / ", then any text, ending in the 1.00x speed.
        assertTrue(osd, osd.matches("\\d\\d:\\d\\d / \\d\\d:\\d\\d .*1\\.00x"));

        press(activity, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        assertTrue(activity.player.getPlayWhenReady());
        // 4 s without a key hide the controls, the OSD line half a second later
        ShadowLooper.idleMainLooper(4_100, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, activity.binding.controlsBar.getVisibility());
        // 600 ms more, 4.7 s in all, for the overlay to go.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, activity.binding.overlayContainer.getVisibility());
    }

    @Test
    public void aCustomShortcutRunsItsActionAndAPressAgainGoesBack() throws Exception {
        // Key 8 on a short press sets speed 1.5.
        AppSession.prefs.setPlayerCustomShortcuts(Arrays.asList(
                new PlayerCustomShortcut(KeyEvent.KEYCODE_8, VideoSource.SHORT_PRESS, new SetPlaybackSpeedAction(1.5f))));
        PlayerActivity activity = open();

        press(activity, KeyEvent.KEYCODE_8);
        assertEquals(1.5f, speed(activity), 0.001f);
        assertEquals("播放速度：1.50x", ShadowToast.getTextOfLatestToast());

        // The second press of the same shortcut brings the speed back to 1.0.
        press(activity, KeyEvent.KEYCODE_8);
        assertEquals(1.0f, speed(activity), 0.001f);
        assertEquals("播放速度：1.00x", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shortcutValuesAreHeldToTheirRanges() throws Exception {
        // Out-of-range values: speed 6 is held to 4.0 and danmaku speed 15 to 10, and the toast
        // shows the held value.
        AppSession.prefs.setPlayerCustomShortcuts(Arrays.asList(
                new PlayerCustomShortcut(KeyEvent.KEYCODE_8, VideoSource.SHORT_PRESS, new SetPlaybackSpeedAction(6f)),
                new PlayerCustomShortcut(KeyEvent.KEYCODE_9, VideoSource.SHORT_PRESS, new SetDanmakuSpeedAction(15))));
        PlayerActivity activity = open();

        press(activity, KeyEvent.KEYCODE_8);
        assertEquals(4.0f, speed(activity), 0.001f);
        press(activity, KeyEvent.KEYCODE_9);
        assertEquals(10, activity.getPlaybackState().danmaku.speedLevel);
        assertEquals("弹幕速度：10", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aKeyWithALongPressShortcutStillSeeksOnAShortPress() throws Exception {
        // DPAD_RIGHT has only a long-press shortcut, so a short press keeps the normal seek.
        AppSession.prefs.setPlayerCustomShortcuts(Arrays.asList(
                new PlayerCustomShortcut(KeyEvent.KEYCODE_DPAD_RIGHT, VideoSource.LONG_PRESS, PresetShortcutAction.TOGGLE_DANMAKU)));
        PlayerActivity activity = open();
        boolean danmaku = AppSession.prefs.getDanmakuEnabled();
        long start = activity.player.getCurrentPosition();

        press(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
        // No step is written in this test, so the seek here is 10 s; the danmaku setting stays as
        // it was.
        assertEquals(start + 10_000L, activity.player.getCurrentPosition());
        assertEquals(danmaku, AppSession.prefs.getDanmakuEnabled());

        // One down with no repeats, then the clock runs past the long-press timeout before the up;
        // the shortcut fires from the timeout and not from repeat events.
        key(activity, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT, 0);
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 50, TimeUnit.MILLISECONDS);
        key(activity, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT, 0);
        assertEquals(!danmaku, AppSession.prefs.getDanmakuEnabled());
        assertEquals(danmaku ? "弹幕：关" : "弹幕：开", ShadowToast.getTextOfLatestToast());
        // The position is still where the short press left it, so the long press added no seek.
        assertEquals(start + 10_000L, activity.player.getCurrentPosition());
    }

    @Test
    public void withTheControlsShownTheFocusedControlTakesOkAndTheArrows() throws Exception {
        // Login lets the like button below complete.
        StubServerRule.login(1001L);
        PlayerActivity activity = open();
        long start = activity.player.getCurrentPosition();

        // Down brings up the controls with play/pause focused.
        press(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(View.VISIBLE, activity.binding.controlsBar.getVisibility());
        assertTrue(activity.binding.btnPlayPause.isFocused());
        // ok clicks play/pause; an arrow moves the focus and does not seek; the speed button's click plays faster
        press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        assertFalse(activity.player.getPlayWhenReady());
        press(activity, KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals(start, activity.player.getCurrentPosition(), 200);
        activity.binding.speedButton.requestFocus();
        press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        // One click of the speed button moves it from 1.0 to 1.25.
        assertEquals(1.25f, speed(activity), 0.001f);
        // the info panel's like button likes the video and shows it liked
        activity.binding.likeButton.requestFocus();
        press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        // Same bounded poll as in open: wait for likeJob to clear.
        for (int i = 0; i < 200 && activity.likeJob != null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        // The like button's selected state shows the video as liked.
        assertTrue(activity.binding.likeButton.isSelected());
    }

    @Test
    public void theSubmitButtonOpensTheSegmentPanelAndBackClosesIt() throws Exception {
        PlayerActivity activity = open();

        activity.binding.btnSponsorSubmit.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, activity.binding.sponsorSubmitPanel.getVisibility());
        // Opening the panel pauses playback and puts focus on its upload button.
        assertFalse(activity.player.getPlayWhenReady());
        assertTrue(activity.binding.btnSponsorSubmitUpload.isFocused());
        // keys go to the panel: ok does not toggle playback
        press(activity, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        assertFalse(activity.player.getPlayWhenReady());

        // Back closes the panel instead of finishing the activity, and focus returns to the button
        // that opened it.
        press(activity, KeyEvent.KEYCODE_BACK);
        assertEquals(View.GONE, activity.binding.sponsorSubmitPanel.getVisibility());
        assertFalse(activity.isFinishing());
        assertTrue(activity.binding.btnSponsorSubmit.isFocused());
        // it played when the panel opened, so it plays on
        assertTrue(activity.player.getPlayWhenReady());
    }

    @Test
    public void menuOpensTheSettingsListWithTheFocusAndBackClosesIt() throws Exception {
        PlayerActivity activity = open();

        // Menu shows the settings list and moves focus into it; Back then hides it.
        press(activity, KeyEvent.KEYCODE_MENU);
        assertEquals(View.VISIBLE, activity.binding.danmakuList.getVisibility());
        assertTrue(activity.binding.danmakuList.hasFocus());
        press(activity, KeyEvent.KEYCODE_BACK);
        assertEquals(View.GONE, activity.binding.danmakuList.getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aListPoppedUpOverTheVideoTakesOkItselfAndTheVideoPlaysOn() throws Exception {
        PlayerActivity activity = open();
        // A one-element array, so the lambda can record the chosen label.
        String[] picked = new String[1];
        // Two labels with index 0 preselected; the callback stores the label it gets.
        DialogHelper.showSingleChoice(activity, "选择收藏夹", Arrays.asList("默认收藏夹", "稍后"), 0, null, null, (index, label) -> {
            picked[0] = label;
            return kotlin.Unit.INSTANCE;
        }, 0);
        PopupOnScreen.of(activity);
        ShadowLooper.idleMainLooper();

        // The centre key reaches the list, picks the preselected first entry and leaves playback
        // running.
        press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals("默认收藏夹", picked[0]);
        assertTrue(activity.player.getPlayWhenReady());
    }

    @Test
    public void upOnTheVideoShowsTheControlBarAndNoOtherControls() throws Exception {
        PlayerActivity activity = open();

        // The first up brings up the control bar; focus is then put back on the video for the
        // second up.
        press(activity, KeyEvent.KEYCODE_DPAD_UP);
        // with the control bar up, the video takes the focus back and up again goes to it
        activity.binding.playerView.requestFocus();
        press(activity, KeyEvent.KEYCODE_DPAD_UP);
        assertEquals(View.VISIBLE, activity.binding.controlsBar.getVisibility());
        // Only the activity's own bar is up; the PlayerView's built-in controller is not fully
        // shown.
        assertFalse(activity.binding.playerView.isControllerFullyVisible());
    }
}
