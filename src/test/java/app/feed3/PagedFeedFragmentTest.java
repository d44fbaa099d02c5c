/*
 * Opens the watch-later tab (key to_view) of the my page and checks it against the stub server.
 * The list must load to one card with the expected aid, and clicking that card must start playback
 * with its bvid. With the video_card_click_open_detail preference set, the same click must open
 * the detail screen instead. Each test builds its own activity through MyPageScreens.
 */
package app.feed3;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.keys.AppSession;

import app.feed.card.VideoCardInfo;

import blbl.cat3399.feature.player.PlayerActivity;
import blbl.cat3399.feature.video.VideoDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServerRule;

/** The watch-later page of the "my" root page, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PagedFeedFragmentTest {
    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void showsTheWatchLaterList() throws Exception {
        PagedFeedFragment later = (PagedFeedFragment) MyPageScreens.page(MyPageScreens.openMy("to_view"));
        // Waits for both one item and a finished refresh, so the check runs on a completed load.
        MyPageScreens.waitFor(() -> later.adapter.getItemCount() == 1 && !later.binding.swipeRefresh.isRefreshing());
        assertEquals(Long.valueOf(100004L), ((VideoCardInfo) later.adapter.items.get(0)).aid);
    }

    @Test
    public void clickingAVideoPlaysIt() throws Exception {
        PagedFeedFragment later = (PagedFeedFragment) MyPageScreens.page(MyPageScreens.openMy("to_view"));
        MyPageScreens.waitFor(() -> later.binding.recycler.findViewHolderForAdapterPosition(0) != null);
        // performClick runs the card's click handler synchronously, and Robolectric records the
        // started intent on the activity's shadow, where it is read next.
        later.binding.recycler.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent started = shadowOf(later.requireActivity()).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("BV1st4y1A7a4", started.getStringExtra("bvid"));
    }

    @Test
    public void withDetailFirstSetAClickOpensTheDetailPage() throws Exception {
        // Written before the page is opened, so the setting is already stored whether the card
        // reads it when bound or when clicked.
        AppSession.prefs.prefs.edit().putBoolean("video_card_click_open_detail", true).commit();
        PagedFeedFragment later = (PagedFeedFragment) MyPageScreens.page(MyPageScreens.openMy("to_view"));
        MyPageScreens.waitFor(() -> later.binding.recycler.findViewHolderForAdapterPosition(0) != null);
        later.binding.recycler.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent started = shadowOf(later.requireActivity()).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), started.getComponent().getClassName());
    }
}
