/*
 * Signs in user 1001 on the stub server, opens the detail page and presses like. It then checks
 * that the page ends up liked and that the success toast is shown.
 */
package blbl.cat3399.feature.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import blbl.cat3399.R;
import stubs.server.StubServerRule;

/** The detail page's like button, through the page's action runner and its like coroutine. */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailLikeTest {
    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void theLikeButtonLikesTheVideo() throws Exception {
        StubServerRule.login(1001L);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class)
                .putExtra("bvid", "BV1st4y1A7a1");
        VideoDetailActivity activity = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
        VideoDetailActivityTest.waitFor(() -> !activity.binding.swipeRefresh.isRefreshing());
        activity.findViewById(R.id.detail_like).performClick();
        // likeJob counts as done either when it has been cleared back to null or when it is no
        // longer active.
        VideoDetailActivityTest.waitFor(() -> activity.likeJob == null || !activity.likeJob.isActive());
        // The toast is polled for as well, so the final asserts don't run before the success
        // message is posted.
        VideoDetailActivityTest.waitFor(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(activity.liked);
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
    }
}
