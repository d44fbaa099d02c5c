/*
 * Checks how VideoShotPreviewView measures itself. Its short edge, taken from resources, goes to
 * the smaller side of its aspect ratio, and an AT_MOST width shrinks both sides while keeping the
 * ratio. Non-positive ratio or edge values still give at least one pixel per side. hosted attaches
 * the view under a real activity's content so that measuring uses that activity's resources.
 */
package blbl.cat3399.feature.player;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoShotPreviewViewTest {

    private static VideoShotPreviewView hosted() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        VideoShotPreviewView view = new VideoShotPreviewView(activity, null);
        root.addView(view);
        activity.setContentView(root);
        return view;
    }

    private static void measureUnbounded(View view) {
        // UNSPECIFIED sets no bound, so the measured size is purely the view's own choice.
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);
    }

    @Test
    public void shortEdgeFromResourcesGoesToTheSmallerSide() {
        VideoShotPreviewView view = hosted();
        measureUnbounded(view);
        // With the default 16:9 ratio and a short edge of 90, the height is 90 and the width is 90
        // * 16 / 9 = 160; setting 9:16 swaps the two sides.
        assertEquals(160, view.getMeasuredWidth());
        assertEquals(90, view.getMeasuredHeight());

        view.setAspectRatio(9, 16);
        measureUnbounded(view);
        assertEquals(90, view.getMeasuredWidth());
        assertEquals(160, view.getMeasuredHeight());
    }

    @Test
    public void shrinksToFitKeepingTheRatioAndRaisesNonPositiveSizes() {
        VideoShotPreviewView view = hosted();
        int atMost80 = View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.AT_MOST);
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // The width is capped at 80 and the height follows the ratio: 80 * 9 / 16 = 45.
        view.measure(atMost80, unspecified);
        assertEquals(80, view.getMeasuredWidth());
        assertEquals(45, view.getMeasuredHeight());

        // A ratio of 0:-3 with a short edge of 0 leaves nothing positive, and the view raises both
        // sides to 1.
        view.setAspectRatio(0, -3);
        view.setShortEdge$app_release(0);
        measureUnbounded(view);
        assertEquals(1, view.getMeasuredWidth());
        assertEquals(1, view.getMeasuredHeight());
    }
}
