package blbl.cat3399.feature.player.danmaku;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.feed.card.DanmakuItem;
import chat.ui.DanmakuConfig;
import chat.ui.LaneDensity;
import chat.ui.TextStyleOption;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DanmakuViewTest {

    @Test
    public void aTopDanmakuIsDrawnAtItsTimeAndNotBefore() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DanmakuView view = new DanmakuView(activity, null);
        DanmakuConfig config = new DanmakuConfig(true, 1.0f, 18.0f, TextStyleOption.Bold, 4, 4, 1.0f, LaneDensity.Standard, true);
        long[] position = {4000L};
        view.configSupplier = () -> config;
        view.timestampSupplier = () -> position[0];
        activity.setContentView(view, new ViewGroup.LayoutParams(400, 200));
        shadowOf(Looper.getMainLooper()).idle();

        // Mode 5 runs fixed at the top, centred, from 5000 ms.
        view.setDanmakus(Collections.singletonList(new DanmakuItem(1L, 5000, 5, 25, 0xFFFFFF, "", "\u5f39\u5e55", 0)));
        view.seekTo(position[0]);
        assertFalse(topLaneInked(view));

        position[0] = 5000L;
        view.seekTo(position[0]);
        // The view's redraw loop (every 3000 ms) reads the new position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertTrue(topLaneInked(view));
    }

    /** Draws the layer twice (the first hands the config to the renderer) and looks at its top lane's middle. */
    private static boolean topLaneInked(DanmakuView view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        shadowOf(view.renderer.actionThread.getLooper()).idle();
        bitmap.eraseColor(0);
        view.draw(new Canvas(bitmap));
        for (int y = 0; y < 30; y++) {
            for (int x = 150; x < 250; x++) {
                if (bitmap.getPixel(x, y) >>> 24 != 0) {
                    return true;
                }
            }
        }
        return false;
    }
}
