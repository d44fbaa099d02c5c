package app.comments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import blbl.cat3399.feature.video.comment.VideoCommentImageView;
import g2.CommentPanelBinding;
import stubs.server.StubServerRule;

/** The comments panel of a video (oid 100001) against the stand-in server, built as the detail page's dialog builds it. */
@RunWith(RobolectricTestRunner.class)
public class SearchScreenTest {
    @Rule
    public final StubServerRule server = new StubServerRule();

    private SearchScreen openPanel(long oid) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommentPanelBinding panel = CommentPanelBinding.inflate(LayoutInflater.from(activity), null, false);
        FrameLayout root = new FrameLayout(activity);
        FrameLayout pictures = new FrameLayout(activity);
        root.addView(panel.getRoot());
        root.addView(pictures);
        activity.setContentView(root);
        CommentsPanelViews views = new CommentsPanelViews(panel.rowCommentSort, panel.chipCommentSortHot, panel.chipCommentSortNew,
                panel.recyclerComments, panel.recyclerCommentThread, panel.tvCommentsHint);
        CommentImageViewer viewer = new CommentImageViewer(new ImageViewerViews(pictures, new VideoCommentImageView(activity),
                new ImageView(activity), new ImageView(activity)), () -> panel.recyclerComments, () -> panel.recyclerComments);
        return new SearchScreen(activity, LifecycleOwnerKt.getLifecycleScope(activity), views, () -> oid, () -> kotlin.Unit.INSTANCE,
                viewer, () -> true);
    }

    @Test
    public void listsTheCommentsMostLikedFirst() throws Exception {
        SearchScreen screen = openPanel(100001L);
        screen.loadIfNeeded();
        CommentAdapter comments = (CommentAdapter) screen.binding.comments.getAdapter();
        waitFor(() -> comments.getItemCount() == 2);
        assertEquals(700001L, ((VideoCommentItem) comments.items.get(0)).rpid);
        assertEquals(View.GONE, screen.binding.hint.getVisibility());
    }

    @Test
    public void clickingACommentWithRepliesOpensItsThread() throws Exception {
        SearchScreen screen = openPanel(100001L);
        screen.loadIfNeeded();
        CommentAdapter comments = (CommentAdapter) screen.binding.comments.getAdapter();
        waitFor(() -> screen.binding.comments.findViewHolderForAdapterPosition(0) != null);

        screen.binding.comments.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(screen.isVideoMode());
        CommentAdapter thread = (CommentAdapter) screen.binding.thread.getAdapter();
        waitFor(() -> thread.getItemCount() > 0 && screen.videoJob == null);
        assertEquals("放过电的，放心", ((VideoCommentItem) thread.items.get(thread.getItemCount() - 2)).message);
        assertTrue(screen.onBackPressed());
        assertEquals(View.VISIBLE, screen.binding.comments.getVisibility());
    }

    @Test
    public void theNewestTabListsTheCommentsNewestFirst() throws Exception {
        SearchScreen screen = openPanel(100001L);
        screen.loadIfNeeded();
        CommentAdapter comments = (CommentAdapter) screen.binding.comments.getAdapter();
        waitFor(() -> comments.getItemCount() == 2);

        screen.binding.sortNew.performClick();
        waitFor(() -> screen.searchJob == null && comments.getItemCount() == 2);
        assertTrue(screen.binding.sortNew.isSelected());
        assertEquals(700002L, ((VideoCommentItem) comments.items.get(0)).rpid);
    }

    @Test
    public void clickingACommentWithANoteShowsTheNotePictures() throws Exception {
        SearchScreen screen = openPanel(100002L);
        screen.loadIfNeeded();
        waitFor(() -> screen.binding.comments.findViewHolderForAdapterPosition(0) != null);

        screen.binding.comments.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> screen.listener.isShowing());
        assertEquals(2, screen.listener.pictures.size());
        assertEquals(server.baseUrl() + "/stub/img/note_9001_1.png", ((VideoCommentPicture) screen.listener.pictures.get(0)).url);
    }

    @Test
    public void clickingACommentWithoutRepliesOnlyTellsSo() throws Exception {
        SearchScreen screen = openPanel(100001L);
        screen.loadIfNeeded();
        waitFor(() -> screen.binding.comments.findViewHolderForAdapterPosition(1) != null);

        screen.binding.comments.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertFalse(screen.isVideoMode());
        assertEquals(screen.context.getString(2131820804), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutAVideoThePanelOnlyShowsAHint() {
        SearchScreen screen = openPanel(0L);
        screen.loadIfNeeded();
        assertEquals(screen.context.getString(2131820800), screen.binding.hint.getText().toString());
        assertEquals(null, screen.searchJob);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }
}
