/*
 * run finds the adapter row whose rpid equals value by a linear scan and asks the screen's
 * imagePager to scroll to and focus it. It ends in requestFocus on the whole list if any step
 * fails.
 */
package app.tasks;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.actions.PagingController;
import app.comments.CommentAdapter;
import app.comments.SearchScreen;
import app.comments.VideoCommentItem;

/**
 * Posted task bound to a target and a value, picked by kind: 10 gives focus back to the comment
 * list after a reply thread closes, on the comment whose id is the value (the list itself when
 * that comment is gone or the value is null).
 */
public final class BoundTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object value;

    public BoundTask(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        SearchScreen screen = (SearchScreen) this.target;
        // A detached screen, or one in video mode, ends the task with focus left as it is.
        if (!((Boolean) screen.isAttached.a()).booleanValue() || screen.isVideoMode()) {
            return;
        }
        RecyclerView comments = screen.binding.comments;
        int position = -1;
        RecyclerView.Adapter adapter = comments.getAdapter();
        // position stays -1 for a null value or another adapter type. A non-Long value throws
        // ClassCastException.
        if (this.value != null && adapter instanceof CommentAdapter) {
            long rpid = ((Long) this.value).longValue();
            List items = ((CommentAdapter) adapter).items;
            // The scan stops at the first match: with rpid 42 at index 3, position is 3.
            for (int i = 0; i < items.size(); i++) {
                if (((VideoCommentItem) items.get(i)).rpid == rpid) {
                    position = i;
                    break;
                }
            }
        }
        PagingController pager = screen.imagePager;
        // Short-circuiting calls scrollAndFocus only with a found row and a pager. A false result
        // from it also falls back to the list.
        if (position < 0 || pager == null || !pager.scrollAndFocus(position, null, false)) {
            comments.requestFocus();
        }
    }
}
