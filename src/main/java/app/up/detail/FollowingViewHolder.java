/*
 * Keeps the item binding with the holder, so binding code reaches the row's views without lookups.
 */
package app.up.detail;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.FollowingItemBinding;

/** Row holder of one followed user in MixedListAdapter kind 0. */
public final class FollowingViewHolder extends RecyclerView.ViewHolder {
    public final FollowingItemBinding binding;

    public FollowingViewHolder(FollowingItemBinding binding) {
        // root becomes itemView, which must not be null.
        super(binding.root);
        this.binding = binding;
    }
}
