/*
 * Bundles the six views of a comments panel into one value object with field-by-field equality: a
 * sort row, two sort labels, the comment and thread lists, and a hint text.
 */
package app.comments;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class CommentsPanelViews {
    public final View sortRow;
    public final TextView sortHot;
    public final TextView sortNew;
    public final RecyclerView comments;
    public final RecyclerView thread;
    public final TextView hint;

    public CommentsPanelViews(View view, TextView textView, TextView textView2, RecyclerView recyclerView,
                              RecyclerView recyclerView2, TextView textView3) {
        sortRow = view;
        sortHot = textView;
        sortNew = textView2;
        comments = recyclerView;
        thread = recyclerView2;
        hint = textView3;
    }

    /**
     * Compares each view with Intrinsics.areEqual, which accepts nulls. Two holders are equal only
     * when every slot holds equal views.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CommentsPanelViews)) {
            return false;
        }
        CommentsPanelViews other = (CommentsPanelViews) o;
        if (!Intrinsics.areEqual(sortRow, other.sortRow)) {
            return false;
        }
        if (!Intrinsics.areEqual(sortHot, other.sortHot)) {
            return false;
        }
        if (!Intrinsics.areEqual(sortNew, other.sortNew)) {
            return false;
        }
        if (!Intrinsics.areEqual(comments, other.comments)) {
            return false;
        }
        if (!Intrinsics.areEqual(thread, other.thread)) {
            return false;
        }
        if (!Intrinsics.areEqual(hint, other.hint)) {
            return false;
        }
        return true;
    }

    /**
     * Folds the six view hashes in field order, multiplying the running total by 31 before adding
     * each one. Unlike equals, it calls hashCode directly, so every view must be non-null.
     */
    @Override
    public final int hashCode() {
        int result = sortRow.hashCode() * 31;
        result = (sortHot.hashCode() + result) * 31;
        result = (sortNew.hashCode() + result) * 31;
        result = (comments.hashCode() + result) * 31;
        result = (thread.hashCode() + result) * 31;
        return hint.hashCode() + result;
    }

    /**
     * Prints the label VideoCommentsPanelViews rather than the class name, which matters when
     * searching logs.
     */
    @Override
    public final String toString() {
        return "VideoCommentsPanelViews(sortRow=" + sortRow + ", sortHot=" + sortHot + ", sortNew=" + sortNew
                + ", comments=" + comments + ", thread=" + thread + ", hint=" + hint + ")";
    }
}
