/*
 * Wraps a card item binding as a RecyclerView view holder, using the binding's root view as the
 * item view.
 */
package app.category2;

import app.databinding.CardItemBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class LiveMediaSource extends RecyclerView.ViewHolder {
    public final CardItemBinding config;

    public LiveMediaSource(CardItemBinding config) {
        super(config.root);
        this.config = config;
    }
}
