/*
 * Item holder that keeps the live-room card binding; its root must be a MaterialCardView, because
 * it is cast before it reaches the j0_2 constructor.
 */
package app.category2;

import com.google.android.material.card.MaterialCardView;

import app.layouts.LiveRoomItemBinding;
import y1.j0_2;

public final class CategoryViewHolder extends j0_2 {
    public final LiveRoomItemBinding binding;

    public CategoryViewHolder(LiveRoomItemBinding binding) {
        super((MaterialCardView) binding.root);
        this.binding = binding;
    }
}
