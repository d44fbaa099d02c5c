/*
 * Holds one card row for a RecyclerView, with a slot for the coroutine Job tied to its current
 * content and a position field that starts at -1.
 */
package app.player;

import kotlinx.coroutines.Job;
import androidx.recyclerview.widget.RecyclerView;

public final class CardViewHolder extends RecyclerView.ViewHolder {
    public Job boundTarget;
    public final BindingHolder binding;
    public int position;

    public CardViewHolder(BindingHolder binding) {
        super(binding);
        this.binding = binding;
        this.position = -1;
    }

    /** The holder's adapter position, -1 when it has none. */
    public int b() {
        return getBindingAdapterPosition();
    }
}
