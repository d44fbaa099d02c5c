/*
 * Holds the seven views of one live room card so an adapter reaches them without lookups; it takes
 * views already found and does no inflation itself.
 */
package app.layouts;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

/**
 * View binding of the live room card (layout/item_live_room): card, cover, info panel, live
 * badge, meta line, viewer count and title.
 */
public final class LiveRoomItemBinding {
    /**
     * The card itself, which getRoot returns as the binding's root view.
     */
    public final MaterialCardView root;
    public final ImageView cover;
    public final LinearLayout infoPanel;
    public final TextView liveBadge;
    public final TextView onlineText;
    public final TextView metaText;
    public final TextView titleText;

    public LiveRoomItemBinding(MaterialCardView root, ImageView cover, LinearLayout infoPanel, TextView liveBadge, TextView onlineText, TextView metaText, TextView titleText) {
        this.root = root;
        this.cover = cover;
        this.infoPanel = infoPanel;
        this.liveBadge = liveBadge;
        this.onlineText = onlineText;
        this.metaText = metaText;
        this.titleText = titleText;
    }

    /**
     * Returns the card typed as a plain View, the shape that view-binding style callers expect.
     */
    public View getRoot() {
        return this.root;
    }
}
