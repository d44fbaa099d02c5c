/*
 * Opens TagDetailActivity with a tag_name extra against the StubServerRule server and waits until
 * loading is false before asserting. A tag the server knows gives two videos, sets endReached and
 * shows the name in the header; clicking the first card starts PlayerActivity. A tag with no
 * videos leaves the adapter empty and shows the empty view. It also sets endReached and stops the
 * swipe-refresh indicator.
 */
package blbl.cat3399.feature.tag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServerRule;

/** The tag screen against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class TagDetailActivityTest {
    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void showsTheVideosOfTheTagAndOpensOne() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TagDetailActivity.class).putExtra("tag_name", "复古");
        TagDetailActivity activity = Robolectric.buildActivity(TagDetailActivity.class, intent).setup().get();
        // loading turning false is the signal for both a full result and an empty one, so both
        // tests wait on it.
        waitFor(() -> !activity.loading);
        assertEquals("复古", activity.binding.header.getText().toString());
        assertEquals(2, activity.adapter.getItemCount());
        assertTrue(activity.endReached);

        // Raw 1920 and 1080 carry no mode bits and so act as UNSPECIFIED specs. Layout then fixes
        // the list at 1920 by 1080, so the holder at position 0 exists.
        activity.binding.recycler.measure(1920, 1080);
        activity.binding.recycler.layout(0, 0, 1920, 1080);
        activity.binding.recycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        // getNextStartedActivity returns the intent the click started, and its component must name
        // PlayerActivity.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(blbl.cat3399.feature.player.PlayerActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void aTagWithoutVideosShowsTheEmptyText() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TagDetailActivity.class).putExtra("tag_name", "没有的标签");
        TagDetailActivity activity = Robolectric.buildActivity(TagDetailActivity.class, intent).setup().get();
        waitFor(() -> !activity.loading);
        assertEquals(0, activity.adapter.getItemCount());
        assertEquals(View.VISIBLE, activity.binding.empty.getVisibility());
        assertTrue(activity.endReached);
        // The refresh indicator must be off even when the result is empty.
        assertFalse(activity.binding.swipeRefresh.isRefreshing());
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Waits up to 10 s of wall-clock time and advances the main looper by 50 ms per round,
        // failing with "timed out" if loading never ends.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }
}
