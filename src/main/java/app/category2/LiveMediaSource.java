package app.category2;

import app.databinding.ItemBinding;
import app.widget.BaseViewHolder;

/**
 * Keeps the item binding, whose root becomes this holder's item view.
 */
public final class LiveMediaSource extends BaseViewHolder {
    public final ItemBinding config;

    public LiveMediaSource(ItemBinding config) {
        super(config.root);
        this.config = config;
    }
}
