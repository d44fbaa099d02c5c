/*
 * Sends synthetic MotionEvents to the gesture_surface view of a PlayerActivity built under
 * Robolectric, then reads the controls bar, hint text, window brightness, AudioManager volume and
 * the wrapped ExoPlayer's position and speed. open() must run first: it waits for a source, a
 * duration and a laid-out surface, pauses, and waits until the reported position stops moving, so
 * each test's start position is fixed. Timed behaviour such as the long press, the double-tap
 * window and hint hiding is driven by idle(ms), which advances the main looper's clock instead of
 * waiting in real time.
 */
package blbl.cat3399.feature.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.ijkplayer.HttpStatsRecorder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import stubs.server.StubServerRule;

/** The touch gestures over the video, sent as MotionEvents to the gesture surface of the real screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayerGesturesTest {
    @Rule
    public final StubServerRule server = new StubServerRule();

    private PlayerActivity activity;
    /**
     * Set by open(); every touch coordinate is computed from its width and height.
     */
    private View surface;

    /** Opens the 412 s video, paused so that its position stays put. */
    private void open() throws InterruptedException {
        activity = Robolectric.buildActivity(PlayerActivity.class, new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class)
                .putExtra("bvid", "BV1st4y1A7a1").putExtra("cid", -1L)).setup().get();
        surface = activity.findViewById(blbl.cat3399.R.id.gesture_surface);
        // A zero width means the surface is not laid out yet, and the drag and side checks all
        // depend on its size.
        for (int i = 0; i < 200 && (activity.player.getSource() == null || activity.durationMs == null || surface.getWidth() == 0); i++) {
            idle(25);
            Thread.sleep(10);
        }
        activity.player.setPlayWhenReady(false);
        // the playback thread reports where it paused a little later
        for (long last = -1; last != activity.player.getCurrentPosition(); ) {
            last = activity.player.getCurrentPosition();
            Thread.sleep(50);
            idle(25);
        }
    }

    private static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, and metaState is 0.
        surface.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    private void tap(float x) {
        touch(MotionEvent.ACTION_DOWN, x, surface.getHeight() / 2f);
        idle(50);
        // Only 50 ms between down and up keeps each tap far short of the long-press timeout.
        touch(MotionEvent.ACTION_UP, x, surface.getHeight() / 2f);
        idle(50);
    }

    private float speed() {
        // Speed is read from the ExoPlayer's playback parameters, where a hold-speed change shows.
        return ((HttpStatsRecorder) activity.player).player.getPlaybackParameters().speed;
    }

    @Test
    public void aTapShowsTheControlsAndTheNextHidesThem() throws Exception {
        open();
        View controls = activity.binding.controlsBar;
        assertEquals(View.GONE, controls.getVisibility());
        tap(surface.getWidth() / 2f);
        // The 400 ms idle lets the tap's effect land before visibility is checked.
        idle(400);
        assertEquals(View.VISIBLE, controls.getVisibility());
        tap(surface.getWidth() / 2f);
        idle(400);
        assertEquals(View.GONE, controls.getVisibility());
    }

    @Test
    public void aHorizontalDragSeeksByItsShareOf18PercentOfTheVideo() throws Exception {
        open();
        long start = activity.player.getCurrentPosition();
        float w = surface.getWidth();
        float y = surface.getHeight() / 2f;
        touch(MotionEvent.ACTION_DOWN, 100f, y);
        // 18 % of 412,000 ms is 74,160 ms, so a move of half the width targets 37,080 ms ahead.
        touch(MotionEvent.ACTION_MOVE, 100f + w / 4f, y);
        touch(MotionEvent.ACTION_MOVE, 100f + w / 2f, y);
        // half the width of 412 s: half of 74.16 s ahead, shown while the finger is down
        long target = start + 37_080L;
        // While the finger is down, the target lives only in pendingSeekPositionMs; the player has
        // not moved yet.
        assertEquals(Long.valueOf(target), activity.pendingSeekPositionMs);
        assertTrue(activity.swipeSeeking);
        // a drag held past the long-press timeout is no long press
        idle(800);
        assertEquals(1f, speed(), 0f);
        touch(MotionEvent.ACTION_UP, 100f + w / 2f, y);
        idle(50);
        // The player is paused, so after release its position equals the target exactly.
        assertEquals(target, activity.player.getCurrentPosition());
        assertNull(activity.pendingSeekPositionMs);
        assertFalse(activity.swipeSeeking);

        // a cancelled drag seeks nowhere
        touch(MotionEvent.ACTION_DOWN, 100f, y);
        touch(MotionEvent.ACTION_MOVE, 100f + w / 2f, y);
        touch(MotionEvent.ACTION_CANCEL, 100f + w / 2f, y);
        idle(50);
        assertEquals(target, activity.player.getCurrentPosition());
    }

    @Test
    public void aLongPressPlaysAtTheHoldSpeedUntilReleased() throws Exception {
        open();
        float x = surface.getWidth() / 2f;
        touch(MotionEvent.ACTION_DOWN, x, surface.getHeight() / 2f);
        // 600 ms with no movement is past the long-press timeout, so the hold speed of 3 applies
        // and playback starts although open() paused it.
        idle(600);
        assertEquals(3f, speed(), 0f);
        assertTrue(activity.player.getPlayWhenReady());
        assertEquals("3.00 倍速播放中", activity.binding.hintText.getText().toString());
        touch(MotionEvent.ACTION_UP, x, surface.getHeight() / 2f);
        idle(400);
        // back to the speed and the pause it replaced; the release is no tap
        assertEquals(1f, speed(), 0f);
        assertFalse(activity.player.getPlayWhenReady());
        assertEquals(View.GONE, activity.binding.controlsBar.getVisibility());

        // a press that drifted past the touch slop (short of a drag) is no long press
        float slop = activity.gestureController.touchSlopPx;
        touch(MotionEvent.ACTION_DOWN, x, surface.getHeight() / 2f);
        // 1.5 times touchSlopPx moves the finger beyond the slop but not far enough to count as a
        // drag.
        touch(MotionEvent.ACTION_MOVE, x + slop * 1.5f, surface.getHeight() / 2f);
        idle(600);
        assertEquals(1f, speed(), 0f);
        touch(MotionEvent.ACTION_UP, x + slop * 1.5f, surface.getHeight() / 2f);
    }

    @Test
    public void doubleTapsSeekBySideAndATapOnThatSideSoonAfterSeeksAgain() throws Exception {
        open();
        long start = activity.player.getCurrentPosition();
        // 80 % of the width lands on the right side, where a double tap seeks forward.
        float right = surface.getWidth() * 0.8f;
        tap(right);
        tap(right);
        idle(50);
        // Two taps inside the double-tap window seek 10 s forward.
        assertEquals(start + 10_000L, activity.player.getCurrentPosition());
        tap(right);
        idle(400);
        assertEquals(start + 20_000L, activity.player.getCurrentPosition());
        assertEquals(View.GONE, activity.binding.controlsBar.getVisibility());
        // later a tap shows the controls
        idle(1500);
        tap(right);
        idle(400);
        assertEquals(start + 20_000L, activity.player.getCurrentPosition());
        assertEquals(View.VISIBLE, activity.binding.controlsBar.getVisibility());
    }

    @Test
    public void verticalDragsSetTheBrightnessOnTheLeftAndTheVolumeOnTheRight() throws Exception {
        open();
        float h = surface.getHeight();
        float left = surface.getWidth() * 0.2f;
        touch(MotionEvent.ACTION_DOWN, left, h * 0.8f);
        touch(MotionEvent.ACTION_MOVE, left, h * 0.6f);
        touch(MotionEvent.ACTION_MOVE, left, h * 0.5f);
        touch(MotionEvent.ACTION_UP, left, h * 0.5f);
        // from the default 0.5, up by 30 % of the height
        assertEquals(0.8f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
        assertEquals("亮度 80%", activity.binding.hintText.getText().toString());
        idle(1000);
        assertEquals(View.GONE, activity.binding.hintText.getVisibility());

        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Volume starts at 0 so that the drag alone sets the result.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        float right = surface.getWidth() * 0.8f;
        touch(MotionEvent.ACTION_DOWN, right, h * 0.9f);
        touch(MotionEvent.ACTION_MOVE, right, h * 0.6f);
        touch(MotionEvent.ACTION_MOVE, right, h * 0.4f);
        touch(MotionEvent.ACTION_UP, right, h * 0.4f);
        // From 0.9h to 0.4h is 50 % of the height, so the volume becomes half of max; for a max of
        // 15, Math.round(7.5f) gives 8.
        assertEquals(Math.round(0.5f * max), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }
}
