/*
 * Wraps a holder so that a later callback reads the row's position at call time, not the one it
 * had when it was bound.
 */
package app.comment;

import androidx.recyclerview.widget.RecyclerView;

/** The adapter position a comment row is bound at now, or -1 when it is not bound. */
public final class CommentPositionProvider {
    public final RecyclerView.ViewHolder holder;

    public CommentPositionProvider(RecyclerView.ViewHolder holder) {
        this.holder = holder;
    }

    public Integer getPosition() {
        // -1 is RecyclerView.NO_POSITION.
        return holder.getBindingAdapterPosition();
    }
}
