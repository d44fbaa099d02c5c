package app.player;

import app.compat.CardBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.card.MaterialCardView;

public final class VideoCardViewHolder extends RecyclerView.ViewHolder {
    public final CardBinding cardBinding;
    public VideoCardViewHolder(CardBinding binding) {
        // The binding's root must be a MaterialCardView; this cast throws otherwise.
        super((MaterialCardView) binding.root);
        this.cardBinding = binding;
    }
}
