/*
 * Wraps a `CardItemBinding` as a RecyclerView holder whose item view is the binding's root.
 */
package app.feed3;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.CardItemBinding;

public final class CompactViewHolder extends RecyclerView.ViewHolder {
   public final CardItemBinding binding;

   public CompactViewHolder(CardItemBinding binding) {
      super(binding.root);
      this.binding = binding;
   }
}
