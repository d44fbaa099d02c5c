/*
 * Tests ProgressHandle, which wraps a DialogHandle together with a message view and a
 * LinearProgressIndicator. setUp puts both views in a plain activity themed with Theme_App. It
 * supplies a DialogHandle whose showing flag is cleared by dismiss. The tests show three rules:
 * setProgress clamps to 0..100 and switches the bar between determinate and indeterminate; updates
 * from another thread reach the views only once the main looper runs; and updates are dropped
 * after dismiss.
 */
package app.settings.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import blbl.cat3399.R;

/** The progress popup of the log upload and the update download. */
@RunWith(RobolectricTestRunner.class)
public class ProgressHandleTest {
    private boolean showing = true;
    private TextView message;
    private LinearProgressIndicator bar;
    private ProgressHandle handle;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Set before the views are made, since the Material progress indicator reads theme
        // attributes when it is created.
        activity.setTheme(R.style.Theme_App);
        LinearLayout root = new LinearLayout(activity);
        message = new TextView(activity);
        bar = new LinearProgressIndicator(activity);
        root.addView(message);
        root.addView(bar);
        activity.setContentView(root);
        // showing starts true and only dismiss clears it, so the handle can tell whether its popup
        // is still up.
        handle = new ProgressHandle(new DialogHandle() {
            @Override
            public boolean isShowing() {
                return showing;
            }

            @Override
            public void dismiss() {
                showing = false;
            }
        }, message, bar);
    }

    @Test
    public void progressIsClampedToPercentAndNullMeansUnknown() {
        // 150 clamps to 100 and -5 clamps to 0. A number keeps the bar determinate, null turns it
        // indeterminate, and the next number turns it back.
        handle.setProgress(150);
        assertEquals(100, bar.getProgress());
        handle.setProgress(-5);
        assertEquals(0, bar.getProgress());
        assertFalse(bar.isIndeterminate());
        handle.setProgress(null);
        assertTrue(bar.isIndeterminate());
        handle.setProgress(40);
        assertFalse(bar.isIndeterminate());
        assertEquals(40, bar.getProgress());
    }

    @Test
    public void updatesFromAWorkerArriveOnTheMainThreadAndStopAfterDismiss() throws Exception {
        Thread worker = new Thread(() -> {
            handle.setProgress(70);
            handle.setMessage("上传中");
        });
        worker.start();
        worker.join();
        // The worker has finished, but nothing shows yet: its updates were posted to the main
        // looper and apply only when the looper idles.
        assertEquals(0, bar.getProgress());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(70, bar.getProgress());
        assertEquals("上传中", message.getText().toString());

        // After dismiss, isShowing is false, so the later updates leave 70 and the old message in
        // place.
        handle.dismiss();
        handle.setProgress(90);
        handle.setMessage("完成");
        assertEquals(70, bar.getProgress());
        assertEquals("上传中", message.getText().toString());
    }
}
