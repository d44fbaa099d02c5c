/*
 * Opens the liked-videos tab of the my page through MyPageScreens and waits for its list to load
 * from the stub server. It then checks the single card shown, and that long-pressing that card
 * starts the uploader's detail screen with the uploader's mid as an extra.
 */
package app.feed3;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.feed.card.VideoCardInfo;

import blbl.cat3399.feature.following.UpDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServerRule;

/** The liked-videos page of the "my" root page, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MyLikeFragmentTest {
    /**
     * The rule is applied around each test, and openMy and the pages rely on it for login and list
     * data.
     */
    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void showsTheLikedVideos() throws Exception {
        MyLikeFragment likes = (MyLikeFragment) MyPageScreens.page(MyPageScreens.openMy("like"));
        // One item alone is not enough: the refresh spinner must also have stopped, so the load
        // has finished rather than just begun.
        MyPageScreens.waitFor(() -> likes.adapter.getItemCount() == 1 && !likes.binding.swipeRefresh.isRefreshing());
        assertEquals(Long.valueOf(100003L), ((VideoCardInfo) likes.adapter.items.get(0)).aid);
    }

    @Test
    public void longPressingALikedVideoOpensItsUploader() throws Exception {
        MyLikeFragment likes = (MyLikeFragment) MyPageScreens.page(MyPageScreens.openMy("like"));
        // A long press needs a bound view holder, and position 0 may not be laid out until the
        // main looper has run, hence the wait.
        MyPageScreens.waitFor(() -> likes.binding.recycler.findViewHolderForAdapterPosition(0) != null);
        likes.binding.recycler.findViewHolderForAdapterPosition(0).itemView.performLongClick();

        Intent started = shadowOf(likes.requireActivity()).getNextStartedActivity();
        assertEquals(UpDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2002L, started.getLongExtra("mid", -1L));
    }
}
