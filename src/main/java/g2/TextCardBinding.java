/*
 * Pairs a card with its text view; the constructor only stores both references without lookup or
 * null checks, and getRoot hands back the card.
 */
package g2;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;

/**
 * View binding shared by the one-text card item layouts (item_quick_entry, item_quick_label,
 * item_search_suggest, item_setting_section_chip): the card root and its text. The adapters look
 * the views up themselves and build it through the public constructor.
 */
public final class TextCardBinding {
    /** The layout's root card. */
    @NonNull
    public final MaterialCardView root;

    @NonNull
    public final TextView text;

    public TextCardBinding(@NonNull MaterialCardView root, @NonNull TextView text) {
        this.root = root;
        this.text = text;
    }

    @NonNull
    public MaterialCardView getRoot() {
        return root;
    }
}
