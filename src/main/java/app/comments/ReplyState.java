package app.comments;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;

/**
 * Mutable paging state for one reply thread; page starts at 1 and totalCount -1 means not yet
 * known.
 */
public final class ReplyState {
    public int page;
    public int totalCount;
    public final ArrayList<VideoCommentItem> items;
    public boolean finished;
    public long updatedAt;
    public long loadedAt;
    /** The thread's root comment id, 0 when no thread is open. */
    public long rootId;
    /** The comment that gets focus back when the thread closes, 0 for none. */
    public long returnId;

    public ReplyState() {
        this.page = 1;
        this.totalCount = -1;
        this.items = new ArrayList<>();
    }

    public final int replyCount() {
        boolean z10;
        int i10;
        ArrayList<VideoCommentItem> arrayList = this.items;
        String str = null;
        // Only the first item can be the thread root, since applyPage inserts the root before the
        // replies.
        VideoCommentItem videoCommentItem = (VideoCommentItem) F3.m_2.x0(arrayList);
        if (videoCommentItem != null) {
            str = videoCommentItem.key;
        }
        if (str != null) {
            z10 = a4.p_2.o0(str, "thread_root:", false);
        } else {
            z10 = false;
        }
        // A thread root item in the list is not counted as a reply
        if (z10) {
            i10 = 1;
        } else {
            i10 = 0;
        }
        // Clamped to 0 so an empty list never gives a negative count.
        int size = arrayList.size() - i10;
        if (size < 0) {
            return 0;
        }
        return size;
    }

    public final void applyPage(ReplyPage replyPage) {
        Intrinsics.checkNotNullParameter(replyPage, "pageData");
        // Each page replaces the list rather than appending, so items always hold just the latest
        // page.
        this.totalCount = replyPage.totalCount;
        this.items.clear();
        VideoCommentItem videoCommentItem = replyPage.rootItem;
        if (videoCommentItem != null) {
            this.items.add(videoCommentItem);
        }
        this.items.addAll(replyPage.replies);
        int replyCount = replyCount();
        boolean z10;
        // Done when a page brings no replies, or the known total is reached; for example, total 5
        // with 5 replies loaded is finished, and total -1 never is unless the page is empty.
        if (!replyPage.replies.isEmpty()) {
            int i10 = this.totalCount;
            if (i10 < 0 || replyCount < i10) {
                z10 = false;
                this.finished = z10;
                return;
            }
        }
        z10 = true;
        this.finished = z10;
    }

    /**
     * Takes page page of the comment list: an empty page ends paging and is refused; otherwise its
     * comments are appended, the page and total recorded, and paging ends once the total is reached.
     */
    public final boolean accept(int page, CommentPage commentPage) {
        if (commentPage.items.isEmpty()) {
            this.finished = true;
            return false;
        }
        this.page = page;
        this.totalCount = commentPage.totalCount;
        this.items.addAll(commentPage.items);
        this.finished = this.totalCount >= 0 && this.items.size() >= this.totalCount;
        return true;
    }
}
