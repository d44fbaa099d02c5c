/*
 * Runs two settings rows against the StubServerRule server. The cache test writes a 1 MiB file
 * under the app cache dir before opening and waits for the ClearCache row to report a size near
 * 1.0. It then confirms the clear popup and checks the toast, that the images directory is gone,
 * and that the row reads 0.0 MB. The version test opens section 3, clicks AppVersion and waits for
 * the row and the popup to mention 0.1.30. Rows are found by UserId through findPositionById, so
 * row order does not matter.
 */
package blbl.cat3399.feature.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.settings.dialog.PopupOnScreen;
import app.settings2.FollowItem;
import app.settings2.UserId;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServerRule;

/** The settings rows that measure and clear the cache and check for a newer release. */
@RunWith(RobolectricTestRunner.class)
public class SettingsCacheAndUpdateTest {
    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void theCacheRowShowsTheSizeAndClearingEmptiesTheCache() throws Exception {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "images/a.bin");
        cached.getParentFile().mkdirs();
        // 1 << 20 is 1,048,576 bytes, which the row shows as a size starting with 1.0; only the
        // size matters, not the content.
        Files.write(cached.toPath(), new byte[1 << 20]);
        SettingsActivity activity = open();
        // The size is filled in after the screen opens, so the row value is polled instead of read
        // at once.
        waitFor(() -> row(activity, UserId.ClearCache).value.startsWith("1.0"));

        click(activity, UserId.ClearCache);
        PopupOnScreen.click(activity, "\u6e05\u7406");
        waitFor(() -> "\u5df2\u6e05\u7406\u7f13\u5b58".equals(ShadowToast.getTextOfLatestToast()));
        // The whole images directory must be removed, not just the file inside it.
        assertFalse(cached.getParentFile().exists());
        waitFor(() -> "0.0 MB".equals(row(activity, UserId.ClearCache).value));
    }

    @Test
    public void theVersionRowFindsTheNewerReleaseAndOffersIt() throws Exception {
        SettingsActivity activity = open();
        // Section 3 holds the AppVersion row, and click then finds it by id in the right list.
        holder(activity.binding.recyclerLeft, 3).itemView.performClick();
        click(activity, UserId.AppVersion);
        // The server offers 0.1.30, and both the row value and the popup text must carry that
        // version.
        waitFor(() -> row(activity, UserId.AppVersion).value.equals("\u53d1\u73b0\u65b0\u7248\u672c 0.1.30"));
        assertTrue(PopupOnScreen.texts(activity).contains("\u65b0\u7248\u672c 0.1.30 \u5df2\u53d1\u5e03\u3002"));
    }

    private static SettingsActivity open() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void click(SettingsActivity activity, UserId id) {
        holder(activity.binding.recyclerRight, activity.rightAdapter.findPositionById(id)).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static FollowItem row(SettingsActivity activity, UserId id) {
        return (FollowItem) activity.rightAdapter.items.get(activity.rightAdapter.findPositionById(id));
    }

    private static RecyclerView.ViewHolder holder(RecyclerView recycler, int position) {
        // A 4000-pixel-tall layout lets rows far down a section get holders; a row outside it
        // would give a null holder.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1280, 4000);
        return recycler.findViewHolderForAdapterPosition(position);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Waits up to 10 s of wall-clock time and fails with "timed out" if the condition is still
        // false; each round advances the main looper by 50 ms and sleeps 20 ms.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }
}
