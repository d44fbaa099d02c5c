/*
 * Wraps a CardViewHolder binding as the header's single RecyclerView row and keeps the binding, so
 * the adapter can set its texts and listeners.
 */
package app.detail.load;

import androidx.recyclerview.widget.RecyclerView;

import g2.CardViewHolder;

/** Row holder of the series detail header. */
public final class BangumiHeaderHolder extends RecyclerView.ViewHolder {
    public final CardViewHolder binding;

    public BangumiHeaderHolder(CardViewHolder binding) {
        super(binding.root);
        this.binding = binding;
    }
}
