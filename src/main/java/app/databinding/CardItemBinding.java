/*
 * Plain holder for a material card root and its cover, badge and title views. The caller finds the
 * views and passes them in, and nothing here checks them for null.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

/**
 * View binding of the small cards with a cover, a badge and a title: the live area card
 * (layout/item_live_area) and the favourite folder card (layout/item_fav_folder).
 */
public final class CardItemBinding {
    public final MaterialCardView root;
    public final ImageView cover;
    public final TextView badge;
    public final TextView title;

    public CardItemBinding(MaterialCardView root, ImageView cover, TextView badge, TextView title) {
        this.root = root;
        this.cover = cover;
        this.badge = badge;
        this.title = title;
    }

    public MaterialCardView getRoot() {
        return this.root;
    }
}
