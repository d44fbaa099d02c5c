/*
 * Holds a sidebar row's views in final fields that the constructor sets once, so a holder reads
 * them without lookups. root and card are separate fields of the same type, and marker is an int
 * kept as given.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

/** View binding of layout/item_sidebar_nav: a sidebar row's card with its icon and label. */
public final class NavItemBinding {
    public final MaterialCardView root;
    public final MaterialCardView card;
    public final ImageView icon;
    public final TextView label;
    public final int marker;

    public NavItemBinding(MaterialCardView root, MaterialCardView card, ImageView icon, TextView label, int marker) {
        this.root = root;
        this.card = card;
        this.icon = icon;
        this.label = label;
        this.marker = marker;
    }
}
