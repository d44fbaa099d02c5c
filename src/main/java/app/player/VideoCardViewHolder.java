/*
 * RecyclerView holder whose item view is the binding's root card, kept together with the binding
 * for later access to its views. The cast throws ClassCastException if the root is not a
 * MaterialCardView.
 */
package app.player;

import app.compat.PlayerSource;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.card.MaterialCardView;

public final class VideoCardViewHolder extends RecyclerView.ViewHolder {
    public final PlayerSource cardBinding;
    public VideoCardViewHolder(PlayerSource binding) {
        super((MaterialCardView) binding.root);
        this.cardBinding = binding;
    }
}
