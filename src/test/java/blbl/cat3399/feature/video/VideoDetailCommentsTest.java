/*
 * Opens the detail page for BV1st4y1A7a1 and clicks its comments button. It checks that the
 * activity then holds a showing dialog and a results controller, and that the controller's
 * comments list fills with at least one item from the server.
 */
package blbl.cat3399.feature.video;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import blbl.cat3399.R;
import stubs.server.StubServerRule;

/** The detail page's comments button opens the comments dialog, which loads the video's comments, through the page's action runner. */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailCommentsTest {
    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void theCommentsButtonOpensTheCommentsDialog() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class)
                .putExtra("bvid", "BV1st4y1A7a1");
        VideoDetailActivity activity = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
        VideoDetailActivityTest.waitFor(() -> !activity.binding.swipeRefresh.isRefreshing());
        activity.findViewById(R.id.detail_comments).performClick();
        // The dialog and its controller must exist right after the click, before any looper
        // idling; only the comment items are waited for.
        assertNotNull(activity.dialogHandle);
        assertTrue(activity.dialogHandle.isShowing());
        assertNotNull(activity.resultsController);
        androidx.recyclerview.widget.RecyclerView comments = activity.resultsController.binding.comments;
        // The adapter may not be set yet, so the condition checks for null before counting items.
        VideoDetailActivityTest.waitFor(() -> comments.getAdapter() != null && comments.getAdapter().getItemCount() > 0);
    }
}
