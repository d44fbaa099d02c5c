/*
 * Wraps the comment panel layout: the sort row with its hot and new chips, a hint line, the
 * comment list and the reply-thread list. inflate creates the view without adding it, adds it to
 * parent only when asked, then calls bind, which also works on a root inflated elsewhere. bind
 * checks the six children in a fixed order and stops at the first absent one, so every field of a
 * returned binding is non-null.
 */
package g2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import blbl.cat3399.R;

/**
 * View binding of layout/comment_panel: the sort row with its two sort chips, the hint text,
 * and the comment list with the reply-thread list that replaces it.
 */
public final class CommentPanelBinding {
    /** The layout's root. */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView chipCommentSortHot;

    @NonNull
    public final TextView chipCommentSortNew;

    @NonNull
    public final RecyclerView recyclerCommentThread;

    @NonNull
    public final RecyclerView recyclerComments;

    @NonNull
    public final LinearLayout rowCommentSort;

    @NonNull
    public final TextView tvCommentsHint;

    /**
     * Private, so every instance has passed bind's checks.
     */
    private CommentPanelBinding(@NonNull ConstraintLayout root,
            @NonNull TextView chipCommentSortHot,
            @NonNull TextView chipCommentSortNew,
            @NonNull RecyclerView recyclerCommentThread,
            @NonNull RecyclerView recyclerComments,
            @NonNull LinearLayout rowCommentSort,
            @NonNull TextView tvCommentsHint) {
        this.root = root;
        this.chipCommentSortHot = chipCommentSortHot;
        this.chipCommentSortNew = chipCommentSortNew;
        this.recyclerCommentThread = recyclerCommentThread;
        this.recyclerComments = recyclerComments;
        this.rowCommentSort = rowCommentSort;
        this.tvCommentsHint = tvCommentsHint;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static CommentPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflated with attachToParent false, so parent only supplies layout params and the
        // view is added at most once, by the explicit addView.
        View root = inflater.inflate(R.layout.comment_panel, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    // Looks up every required child view; throws naming the first id that is missing.
    @NonNull
    public static CommentPanelBinding bind(@NonNull View rootView) {
        // id follows the lookup in progress; a break leaves it on the missing child, and the code
        // after the block turns it into the error message.
        int id;
        missingId: {
            // The order is hot chip, new chip, thread list, comments list, sort row, hint; e.g. a
            // layout missing both lists reports recycler_comment_thread, the first of them
            // checked.
            id = R.id.chip_comment_sort_hot;
            TextView chipCommentSortHot = rootView.findViewById(id);
            if (chipCommentSortHot == null) {
                break missingId;
            }

            id = R.id.chip_comment_sort_new;
            TextView chipCommentSortNew = rootView.findViewById(id);
            if (chipCommentSortNew == null) {
                break missingId;
            }

            id = R.id.recycler_comment_thread;
            RecyclerView recyclerCommentThread = rootView.findViewById(id);
            if (recyclerCommentThread == null) {
                break missingId;
            }

            id = R.id.recycler_comments;
            RecyclerView recyclerComments = rootView.findViewById(id);
            if (recyclerComments == null) {
                break missingId;
            }

            id = R.id.row_comment_sort;
            LinearLayout rowCommentSort = rootView.findViewById(id);
            if (rowCommentSort == null) {
                break missingId;
            }

            id = R.id.tv_comments_hint;
            TextView tvCommentsHint = rootView.findViewById(id);
            if (tvCommentsHint == null) {
                break missingId;
            }
            // The root is cast to ConstraintLayout; a root of another type throws
            // ClassCastException instead of the missing-view error.
            return new CommentPanelBinding((ConstraintLayout) rootView, chipCommentSortHot, chipCommentSortNew, recyclerCommentThread, recyclerComments, rowCommentSort, tvCommentsHint);
        }
        // getResourceName gives the id's full "package:type/entry" name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
