/*
 * Drives a real PlayerActivity under Robolectric with native graphics and checks its danmaku layer
 * three ways: the texts in the painter's laid-out entries, the pixels the DanmakuView draws into a
 * bitmap, and how both follow the ExoPlayer's position after a seek. open() must run first,
 * because it waits until the player has a source and the painter holds entries. idle() drains both
 * the main looper and the renderer's action-thread looper, since work posted to either can change
 * what the view draws.
 */
package blbl.cat3399.feature.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import androidx.media3.exoplayer.ExoPlayer;

import app.ijkplayer.HttpStatsRecorder;
import blbl.cat3399.feature.player.danmaku.DanmakuView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import layout.LayoutEntry;
import stubs.server.StubServerRule;

/** The player screen's danmaku layer against the stand-in server: drawn at their time, the switch and the block words. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayerDanmakuTest {
    /**
     * JUnit applies the rule around each test method, so each test runs against its own
     * StubServerRule.
     */
    @Rule
    public final StubServerRule server = new StubServerRule();

    private PlayerActivity activity;

    private void open() throws InterruptedException {
        activity = Robolectric.buildActivity(PlayerActivity.class, new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class)
                .putExtra("bvid", "BV1st4y1A7a1").putExtra("cid", -1L)).setup().get();
        // Waiting for non-empty entries, not just a source, means each test starts only after a
        // danmaku segment has been laid out.
        waitFor(() -> activity.player.getSource() != null && !danmakuTexts().isEmpty());
    }

    private void waitFor(BooleanSupplier done) throws InterruptedException {
        // Gives up silently after 200 rounds (about 5 s of sleeping), leaving the test's own
        // asserts to fail; the sleep lets background threads progress, which idling the loopers
        // alone does not do.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(25);
        }
    }

    private void idle() {
        // Advances the paused main looper's clock by 100 ms and runs every task due by then.
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        // Runs whatever is queued on the renderer's own action thread, which the main-looper idle
        // does not touch.
        shadowOf(activity.binding.danmakuView.renderer.actionThread.getLooper()).idle();
    }

    private List<String> danmakuTexts() {
        List<String> texts = new ArrayList<>();
        // A null list, before the first layout, is treated as empty so the wait condition in
        // open() can simply keep polling.
        List entries = activity.binding.danmakuView.renderer.painter.entries;
        for (Object entry : entries == null ? new ArrayList<>() : entries) {
            texts.add(((LayoutEntry) entry).item.text);
        }
        return texts;
    }

    /** Draws the layer twice (the first hands the settings on) and says whether any pixel is inked. */
    private boolean layerInked() {
        DanmakuView view = activity.binding.danmakuView;
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // Lets the renderer act on what the first draw handed it before the second draw.
        idle();
        // Clears the first pass so that only the second draw decides the result.
        bitmap.eraseColor(0);
        view.draw(new Canvas(bitmap));
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                // The unsigned shift isolates the alpha byte, so 0xFF000000 gives 255 rather than
                // -1; any non-zero alpha counts as ink.
                if (bitmap.getPixel(x, y) >>> 24 != 0) {
                    return true;
                }
            }
        }
        return false;
    }

    private void seek(long positionMs) throws InterruptedException {
        // Seeks on the ExoPlayer wrapped by HttpStatsRecorder rather than through the activity.
        ExoPlayer player = ((HttpStatsRecorder) activity.player).player;
        // Pausing first keeps the position at exactly positionMs, which the equality in the wait
        // below needs.
        player.setPlayWhenReady(false);
        player.seekTo(positionMs);
        // The segments the seek fetches again lay the layer out at the position they were asked for.
        waitFor(() -> player.getCurrentPosition() == positionMs && !player.isLoading()
                && activity.pendingDanmakuSegments.isEmpty());
        // The layer's redraw loop (about once a frame) reads the new position.
        ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    @Test
    public void aDanmakuIsDrawnAtItsTimeNotBeforeAndTurningDanmakuOffClearsTheLayer() throws Exception {
        open();
        // 亮了！ stands at the top from 301.5 s.
        seek(301_000L);
        // At 301 s the only nearby danmaku is 0.5 s in the future, so nothing may be inked yet.
        assertFalse(layerInked());

        seek(302_000L);
        assertTrue(layerInked());

        activity.setDanmakuEnabled(false);
        // The 20 ms idle gives the redraw loop a frame to see the switch before the layer is
        // checked.
        ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertFalse(layerInked());
    }

    @Test
    public void theSignedInUsersBlockedWordAndTypeHideTheirDanmaku() throws Exception {
        // Logging in before open() means the activity loads this user's block settings while it
        // builds.
        StubServerRule.login(1001L);
        open();

        // 小心高压 has a blocked word; 亮了！ is a top danmaku, which the user's switches block.
        assertEquals(List.of("前排"), danmakuTexts());
    }
}
