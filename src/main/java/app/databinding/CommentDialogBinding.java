/*
 * Holds the dialog's root frame plus the image viewer frame and comment panel given to the
 * constructor; no lookup or null check happens here.
 */
package app.databinding;

import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of layout/comment_dialog: the comment image viewer over the comment panel. */
public final class CommentDialogBinding {
    public final FrameLayout root;
    public final FrameLayout commentImageViewer;
    public final ConstraintLayout commentPanel;

    public CommentDialogBinding(FrameLayout root, FrameLayout commentImageViewer, ConstraintLayout commentPanel) {
        this.root = root;
        this.commentImageViewer = commentImageViewer;
        this.commentPanel = commentPanel;
    }

    public FrameLayout getRoot() {
        return root;
    }
}
