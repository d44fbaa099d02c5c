/*
 * Wraps a `FooterBinding` as a RecyclerView holder whose item view is its root, cast to
 * `MaterialCardView`.
 */
package app.feed3;

import androidx.recyclerview.widget.RecyclerView;

import app.bindings.FooterBinding;

import com.google.android.material.card.MaterialCardView;

public final class CardViewHolder extends RecyclerView.ViewHolder {
   public final FooterBinding binding;

   public CardViewHolder(FooterBinding binding) {
      super((MaterialCardView)binding.root);
      this.binding = binding;
   }
}
