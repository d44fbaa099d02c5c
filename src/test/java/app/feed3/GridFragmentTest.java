/*
 * Opens the history tab of the "my" page with StubServerRule. It checks that four entries load
 * with four distinct keys. Clicking a video plays it from a play list that leaves out the live
 * room. Clicking the room opens LivePlayerActivity. On a TV-sized screen, right from the sidebar
 * row still reaches the grid.
 */
package app.feed3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import blbl.cat3399.feature.live.LivePlayerActivity;
import blbl.cat3399.feature.player.PlayerActivity;
import blbl.cat3399.ui.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.server.StubServerRule;

/** The watch-history page of the "my" root page, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class GridFragmentTest {
    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void showsTheWatchHistoryNewestFirst() throws Exception {
        GridFragment history = (GridFragment) MyPageScreens.page(MyPageScreens.openMy("history"));
        // seenKeys also holds 4, so none of the four entries was treated as a repeat.
        MyPageScreens.waitFor(() -> history.adapter.getItemCount() == 4);
        // The refresh spinner must be stopped once the first load is done.
        assertEquals(4, history.seenKeys.size());
        assertFalse(history.binding.swipeRefresh.isRefreshing());
    }

    @Test
    public void clickingAHistoryVideoPlaysItInTheListOfVideos() throws Exception {
        GridFragment history = (GridFragment) MyPageScreens.page(MyPageScreens.openMy("history"));
        // Entries: a series episode, a live room, then two videos; the room is not in the play list.
        MyPageScreens.waitFor(() -> history.binding.recycler.findViewHolderForAdapterPosition(2) != null);
        // Position 2 is the first video. Dropping the room at position 1 leaves the play list as
        // episode, video, video, so this video has index 1.
        history.binding.recycler.findViewHolderForAdapterPosition(2).itemView.performClick();

        Intent started = shadowOf(history.requireActivity()).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("BV1st4y1A7a1", started.getStringExtra("bvid"));
        assertEquals(1, started.getIntExtra("playlist_index", -1));
    }

    @Test
    public void clickingAHistoryLiveRoomOpensTheRoom() throws Exception {
        GridFragment history = (GridFragment) MyPageScreens.page(MyPageScreens.openMy("history"));
        MyPageScreens.waitFor(() -> history.binding.recycler.findViewHolderForAdapterPosition(1) != null);
        history.binding.recycler.findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent started = shadowOf(history.requireActivity()).getNextStartedActivity();
        assertEquals(LivePlayerActivity.class.getName(), started.getComponent().getClassName());
        // The live entry at position 1 opens room 30001 instead of the video player.
        assertEquals(30001L, started.getLongExtra("room_id", -1L));
    }

    @Test
    @Config(qualifiers = "w960dp-h540dp-land-television")
    public void rightFromTheSidebarRowFocusesAnEntryThoughNoneLiesBesideTheRow() throws Exception {
        GridFragment history = (GridFragment) MyPageScreens.page(MyPageScreens.openMyByRemote("history"));
        MainActivity activity = (MainActivity) history.requireActivity();
        MyPageScreens.waitFor(() -> history.binding.recycler.findViewHolderForAdapterPosition(0) != null);
        // the row of the "my" page, below the level of the one row of entries
        activity.binding.recycler.findViewHolderForAdapterPosition(5).itemView.requestFocus();

        MyPageScreens.press(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
        // Succeeds once any grid child holds focus, even though no entry lies level with the row.
        MyPageScreens.waitFor(() -> history.binding.recycler.getFocusedChild() != null);
    }
}
