/*
 * Holds the text card binding for one list row and gives its root view to RecyclerView as the item
 * view.
 */
package app.search.ui;

import androidx.recyclerview.widget.RecyclerView;

import g2.TextCardBinding;

public final class ItemViewHolder2 extends RecyclerView.ViewHolder {
    public final TextCardBinding binding;

    public ItemViewHolder2(TextCardBinding textCardBinding) {
        super(textCardBinding.root);
        this.binding = textCardBinding;
    }
}
