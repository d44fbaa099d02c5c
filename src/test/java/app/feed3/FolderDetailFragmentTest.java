/*
 * Checks that a folder on the favourites tab of the "my" page opens as a FolderDetailFragment. The
 * fragment goes into the container at id 2131362302 and shows that folder's videos. Back returns
 * the ViewPagerFragment to that container. Once the folder has no more pages, DPAD down on its
 * last video keeps the focus.
 */
package app.feed3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import app.feed.card.VideoCardInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServerRule;

/** A favourite folder opened from the favourites page of the "my" root page, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class FolderDetailFragmentTest {
    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void clickingAFolderShowsItsVideosAndBackLeavesIt() throws Exception {
        LoginAwareFragment my = MyPageScreens.openMy("fav");
        VideoGridFragment folders = (VideoGridFragment) MyPageScreens.page(my);
        // Waits for both folders and for the first row to be bound, so the click below has a view.
        MyPageScreens.waitFor(() -> folders.adapter.items.size() == 2
                && folders.binding.recycler.findViewHolderForAdapterPosition(0) != null);

        folders.binding.recycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Idling commits the fragment replacement before the container is queried.
        shadowOf(Looper.getMainLooper()).idle();
        FolderDetailFragment folder = (FolderDetailFragment) my.getChildFragmentManager().findFragmentById(2131362302);
        // The first folder's id, 8001, is handed to the detail page.
        assertEquals(8001L, folder.getFolderId());
        // The adapter is null until the folder's view is built, so it is checked before
        // getItemCount.
        MyPageScreens.waitFor(() -> folder.adapter != null && folder.adapter.getItemCount() == 1);
        assertEquals("BV1st4y1A7a3", ((VideoCardInfo) folder.adapter.items.get(0)).bvid);

        // Back removes the folder, and after idling the container holds the ViewPagerFragment
        // again.
        folder.binding.btnBack.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(my.getChildFragmentManager().findFragmentById(2131362302) instanceof ViewPagerFragment);
    }

    @Test
    public void downOnTheLastVideoKeepsItFocusedOnceTheFolderHasEnded() throws Exception {
        LoginAwareFragment my = MyPageScreens.openMyByRemote("fav");
        VideoGridFragment folders = (VideoGridFragment) MyPageScreens.page(my);
        MyPageScreens.waitFor(() -> folders.binding.recycler.findViewHolderForAdapterPosition(0) != null);
        folders.binding.recycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FolderDetailFragment folder = (FolderDetailFragment) my.getChildFragmentManager().findFragmentById(2131362302);
        // endReached must be true first. Otherwise the down press could trigger a load of more
        // videos instead of keeping focus.
        MyPageScreens.waitFor(() -> folder.endReached && folder.binding.recycler.findViewHolderForAdapterPosition(0) != null);
        View video = folder.binding.recycler.findViewHolderForAdapterPosition(0).itemView;
        video.requestFocus();

        // With nothing below and no page left to load, the down press leaves focus on the video.
        MyPageScreens.press(folder.requireActivity(), KeyEvent.KEYCODE_DPAD_DOWN);
        MyPageScreens.waitFor(video::isFocused);
    }
}
