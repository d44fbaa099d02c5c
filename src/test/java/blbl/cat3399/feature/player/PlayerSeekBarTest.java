/*
 * Drives PlayerActivity under Robolectric against the StubServerRule server and checks the seek
 * bar through four paths: touch on the bar, a held seek key through PlayerSeekHostKt, D-pad arrows
 * on the focused bar, and the playback progress tick. Every test starts from open(), which
 * launches the activity out of touch mode, pumps the main looper until a source is set, shows the
 * seek UI and waits for the bar to be laid out. Positions are checked through one mapping,
 * progress = position * 10_000 / 412_000, and the time text "mm:ss / 06:52". Pixel checks draw
 * views into bitmaps, which is why the class runs in native graphics mode.
 */
package blbl.cat3399.feature.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import app.player.PlayerSeekHostKt;
import app.player.PlayerUiHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StubServerRule;

/** The player's seek bar, its video-shot preview and the key seek, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayerSeekBarTest {
    @Rule
    public final StubServerRule server = new StubServerRule();

    /** Opens the video whose first part has video shots; the controls show, the seek bar has the focus. */
    private static PlayerActivity open() throws InterruptedException {
        // Out of touch mode, requestFocus below can give the seek bar focus; in touch mode a view
        // not focusable in touch mode refuses it.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        // setup() runs create, start and resume, so loading has already begun when get() returns.
        PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class, new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class)
                .putExtra("bvid", "BV1st4y1A7a1").putExtra("cid", -1L)).setup().get();
        // The source is set asynchronously, so the looper must be pumped until it appears.
        waitFor(() -> activity.player.getSource() != null);
        // The seek UI is shown before focusing, since a view that is not visible cannot take
        // focus.
        PlayerUiHelper.setSeekUi(activity, true);
        activity.binding.seekProgress.requestFocus();
        // The width is zero until layout, and the tests compute touch points and pixel positions
        // from it.
        waitFor(() -> activity.binding.seekProgress.getWidth() > 0);
        return activity;
    }

    /**
     * Polls up to 200 times, each round advancing the main looper clock 25 ms and sleeping 10 ms
     * so background threads can post results; after the last round it returns quietly and the
     * caller's assertion reports the failure.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(25, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    @Test
    public void seekingWithTheSeekBarShowsAFrameOfTheSprite() throws Exception {
        PlayerActivity activity = open();
        // the renderer stand-in draws no frame: the first frame is reported as the renderer would
        activity.firstFrameRendered = true;
        // The preview is only tested once segmentMarkers is set, so the touch below does not land
        // before that data is ready.
        waitFor(() -> activity.segmentMarkers != null);
        assertNotNull(activity.segmentMarkers);

        // the thumb is held at a quarter of the bar
        SegmentedSeekBar bar = activity.binding.seekProgress;
        // A quarter of the padded track: with width 1000 and 20 px padding on each side, x = 20 +
        // 960 / 4 = 260.
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) / 4f;
        // A DOWN with no UP keeps the thumb held, which is what keeps the preview shown.
        bar.dispatchTouchEvent(MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
        VideoShotPreviewView preview = activity.binding.videoShotPreview;
        waitFor(() -> preview.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, preview.getVisibility());
        Bitmap drawn = Bitmap.createBitmap(preview.getWidth(), preview.getHeight(), Bitmap.Config.ARGB_8888);
        preview.draw(new Canvas(drawn));
        // the stand-in's sheets are solid grey (0x707070)
        int pixel = drawn.getPixel(drawn.getWidth() / 2, drawn.getHeight() / 2);
        // Only red and blue are checked, each within 8 of 0x70 to allow for filtering; the hex
        // pixel is the failure message.
        assertTrue(Integer.toHexString(pixel), Math.abs(((pixel >> 16) & 0xff) - 0x70) < 8 && Math.abs((pixel & 0xff) - 0x70) < 8);
        // the thumb is let go: the player is at the seek bar's target and the preview goes
        bar.dispatchTouchEvent(MotionEvent.obtain(0L, 10L, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
        waitFor(() -> preview.getVisibility() != View.VISIBLE);
        // Long arithmetic with the multiply first keeps the exact value: progress 2500 gives
        // 412_000 * 2500 / 10_000 = 103_000 ms.
        assertEquals(412_000L * bar.getProgress() / 10_000L, activity.player.getCurrentPosition());
        assertNotEquals(View.VISIBLE, preview.getVisibility());
    }

    @Test
    public void theSkipSegmentsShowAsMarksOnTheSeekBar() throws Exception {
        PlayerActivity activity = open();
        SegmentedSeekBar bar = activity.binding.seekProgress;
        // Segments arrive asynchronously after the source, so the wait covers both them and
        // layout.
        waitFor(() -> !bar.segments.isEmpty() && bar.getWidth() > 0);

        // the part's segments: 0-8.5 s and 120-150.25 s of 412 s
        assertEquals(2, bar.segments.size());
        Bitmap drawn = Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888);
        bar.draw(new Canvas(drawn));
        // The track is taken to start at the larger of left padding and thumb offset, and to end
        // at the same kind of bound on the right.
        float left = Math.max(bar.getPaddingLeft(), bar.getThumbOffset());
        float width = bar.getWidth() - Math.max(bar.getPaddingRight(), bar.getThumbOffset()) - left;
        int y = bar.getProgressDrawable().getBounds().centerY();
        // 135 s lies inside the 120-150.25 s segment and 250 s lies outside both; with a 900 px
        // track the marked sample sits about 295 px in.
        int marked = drawn.getPixel((int) (left + width * 135f / 412f), y);
        int plain = drawn.getPixel((int) (left + width * 250f / 412f), y);
        assertNotEquals(plain, marked);
        // The mark colour is told apart by having more red than blue.
        assertTrue(Integer.toHexString(marked), ((marked >> 16) & 0xff) > (marked & 0xff));
    }

    @Test
    public void aHeldSeekKeyMovesTheSeekBarAndItsTimeTickByTick() throws Exception {
        PlayerActivity activity = open();

        // Starts a held-key seek with a 10 s step; the 200 ms of looper time below lets at least
        // four ticks run.
        PlayerSeekHostKt.startKeySeek(activity, 10_000L);
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);

        long position = activity.seekPreviewPosition;
        // The position must be a whole number of steps, at least four of them.
        assertTrue(String.valueOf(position), position >= 40_000L && position % 10_000L == 0L);
        // Integer division truncates: 40_000 ms gives 400_000_000 / 412_000 = 970.
        assertEquals((int) (position * 10_000L / 412_000L), activity.binding.seekProgress.getProgress());
        assertEquals(PlayerUiHelper.formatTime(position) + " / 06:52", activity.binding.overlayText19.getText().toString());
        // the key is let go: the player goes to the position shown
        PlayerSeekHostKt.finishKeySeek(activity, true);
        waitFor(() -> activity.player.getCurrentPosition() == position);
        assertEquals(position, activity.player.getCurrentPosition());
    }

    @Test
    public void whilePlayingTheProgressTickMovesTheSeekBarAndItsTime() throws Exception {
        // the native engine's stand-in plays without a clock: its position is set as playback would move it
        app.keys.AppSession.prefs.setPlayerEngine("ijkplayer");
        PlayerActivity activity = open();
        activity.player.pause();
        activity.player.play();
        activity.player.seekTo(60_000L);

        // 600 ms of looper time is enough for at least one progress tick to update the bar and the
        // text.
        ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);

        assertNotNull(activity.progressJob);
        // Int arithmetic is enough here: 600_000_000 fits in an int, and 600_000_000 / 412_000
        // truncates to 1456.
        assertEquals(60_000 * 10_000 / 412_000, activity.binding.seekProgress.getProgress());
        assertEquals("01:00 / 06:52", activity.binding.overlayText19.getText().toString());
    }

    @Test
    public void arrowsOnTheSeekBarMoveItsTargetAndSeekOnceTheKeysRest() throws Exception {
        PlayerActivity activity = open();
        for (int i = 0; i < 2; i++) {
            // Each DOWN/UP pair is one step of the target.
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT));
        }

        // a key moves the bar by a twentieth: two of 412 s
        assertEquals(Long.valueOf(41_200L), activity.lastAid);
        // 41.2 s is truncated to whole seconds in the text.
        assertEquals("00:41 / 06:52", activity.binding.overlayText19.getText().toString());
        // lastAid goes back to null once the keys have rested and the seek has been made.
        waitFor(() -> activity.lastAid == null);
        // the video plays on from there
        assertEquals(41_200L, activity.player.getCurrentPosition(), 500);
    }
}
