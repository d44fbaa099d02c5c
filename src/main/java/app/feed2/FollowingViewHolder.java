/*
 * Row holder whose item view is the card stored in the binding; it keeps the binding so
 * onBindViewHolder reaches the child views directly.
 */
package app.feed2;

import com.google.android.material.card.MaterialCardView;

import app.binding.FollowingBindingHolder;
import androidx.recyclerview.widget.RecyclerView;

public final class FollowingViewHolder extends RecyclerView.ViewHolder {
    public final FollowingBindingHolder binding;

    public FollowingViewHolder(FollowingBindingHolder aVar) {
        super((MaterialCardView) aVar.store);
        binding = aVar;
    }
}
