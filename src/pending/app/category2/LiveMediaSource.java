package app.category2;

import app.databinding.ItemBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps the item binding, whose root becomes this holder's item view.
 */
public final class LiveMediaSource extends RecyclerView.ViewHolder {
    public final ItemBinding config;

    public LiveMediaSource(ItemBinding config) {
        super(config.root);
        this.config = config;
    }
}
