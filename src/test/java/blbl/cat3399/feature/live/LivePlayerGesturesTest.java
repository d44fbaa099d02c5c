/*
 * Opens the live room 30001 under Robolectric and sends raw MotionEvents straight to its
 * gesture_surface view, checking that a tap toggles the controls and that a vertical drag on the
 * right side sets the music stream volume. open must run first in every test, because it fills in
 * activity and surface, which touch and tap both read.
 */
package blbl.cat3399.feature.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import stubs.server.StubServerRule;

/** The touch gestures over the live video, sent as MotionEvents to the gesture surface of the real screen. */
@RunWith(RobolectricTestRunner.class)
public class LivePlayerGesturesTest {
    @Rule
    public final StubServerRule server = new StubServerRule();

    private LivePlayerActivity activity;
    private View surface;

    private void open() {
        activity = Robolectric.buildActivity(LivePlayerActivity.class, new Intent(RuntimeEnvironment.getApplication(), LivePlayerActivity.class)
                .putExtra("room_id", 30001L)).setup().get();
        surface = activity.findViewById(blbl.cat3399.R.id.gesture_surface);
        // A positive width shows the screen has been laid out. Without that, every gesture
        // position computed from a fraction of the size would fall at 0.
        assertTrue(surface.getWidth() > 0);
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // The event has a single pointer, down time equal to event time, and meta state 0. It is
        // dispatched on the surface itself and not through the activity.
        surface.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    private void tap() {
        touch(MotionEvent.ACTION_DOWN, surface.getWidth() / 2f, surface.getHeight() / 2f);
        touch(MotionEvent.ACTION_UP, surface.getWidth() / 2f, surface.getHeight() / 2f);
        // Idling 400 ms of fake time lets any tap handling that the surface posts with a delay run
        // before the test checks visibility.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
    }

    @Test
    public void aTapHidesTheControlsAndTheNextShowsThem() {
        open();
        assertEquals(View.VISIBLE, activity.binding.controls.getVisibility());
        tap();
        assertEquals(View.GONE, activity.binding.controls.getVisibility());
        // A second tap after the first shows that the same gesture toggles the controls rather
        // than only hiding them.
        tap();
        assertEquals(View.VISIBLE, activity.binding.controls.getVisibility());
    }

    @Test
    public void aVerticalDragOnTheRightSetsTheVolume() {
        open();
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // The volume starts at 0, so the value read at the end comes only from the drag.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        // 80% of the width puts the drag on the right half of the surface.
        float right = surface.getWidth() * 0.8f;
        float h = surface.getHeight();
        // The drag moves up from 90% to 40% of the height, which is half the height. The expected
        // value is round(0.5 × max): with a max of 15 that is Math.round(7.5f), which is 8.
        touch(MotionEvent.ACTION_DOWN, right, h * 0.9f);
        touch(MotionEvent.ACTION_MOVE, right, h * 0.6f);
        touch(MotionEvent.ACTION_MOVE, right, h * 0.4f);
        touch(MotionEvent.ACTION_UP, right, h * 0.4f);
        assertEquals(Math.round(0.5f * max), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }
}
