/*
 * Drives RegionDetailActivity in Robolectric against the StubServerRule server. Each test opens
 * the screen through open, which builds the activity with a region id and a title, then polls
 * until its loading flag clears. The tests then check the header, the adapter's cards, the empty
 * text or the intent a card starts. The click tests measure and lay out the recycler by hand
 * first, so that view holders exist for the positions they click.
 */
package blbl.cat3399.feature.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.feed.card.VideoCardInfo;
import stubs.server.StubServerRule;

/** The region grid screen against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class RegionDetailActivityTest {
    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void opensWithTheRegionTitleAndItsVideos() throws Exception {
        RegionDetailActivity activity = open(95);
        // The title extra is passed as " 数码 " with spaces around it, so this checks that the
        // header shows it trimmed.
        assertEquals("数码", activity.binding.header.getText().toString());
        assertEquals(2, activity.adapter.getItemCount());
        assertEquals(View.GONE, activity.binding.empty.getVisibility());
        // For region 95 the first load alone must already leave exhausted set, with two cards in
        // the adapter.
        assertTrue(activity.exhausted);
    }

    @Test
    public void aCardOpensInThePlayer() throws Exception {
        RegionDetailActivity activity = open(95);
        RecyclerView list = activity.binding.recycler;
        // A zero measure spec and a 1920x1080 layout give the list a screen-sized area; without a
        // layout pass, findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1920, 1080);
        // A plain click must start an activity whose bvid extra matches the card at position 1;
        // getNextStartedActivity pops the intent the shadow recorded.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(((VideoCardInfo) activity.adapter.items.get(1)).bvid, started.getStringExtra("bvid"));
    }

    @Test
    public void aLongPressOpensTheVideoDetailPage() throws Exception {
        RegionDetailActivity activity = open(95);
        RecyclerView list = activity.binding.recycler;
        list.measure(0, 0);
        list.layout(0, 0, 1920, 1080);
        // A long press, unlike the click in the test above, must open VideoDetailActivity for the
        // card.
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(((VideoCardInfo) activity.adapter.items.get(0)).bvid, started.getStringExtra("bvid"));
    }

    @Test
    public void aRegionWithoutVideosShowsTheEmptyText() throws Exception {
        // Region 1 is expected to come back with no videos, which must leave the adapter empty and
        // show the empty view.
        RegionDetailActivity activity = open(1);
        assertEquals(0, activity.adapter.getItemCount());
        assertEquals(View.VISIBLE, activity.binding.empty.getVisibility());
    }

    /**
     * Shared by all tests: setup takes the activity through create, start and resume, then
     * VideoDetailActivityTest.waitFor fails after ten seconds if loading never turns false.
     */
    private static RegionDetailActivity open(int rid) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegionDetailActivity.class)
                .putExtra("rid", rid).putExtra("title", " 数码 ");
        RegionDetailActivity activity = Robolectric.buildActivity(RegionDetailActivity.class, intent).setup().get();
        VideoDetailActivityTest.waitFor(() -> !activity.loading);
        return activity;
    }
}
