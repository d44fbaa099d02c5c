/*
 * Finds the super chat card under the player root, then finds each part inside that card, so the
 * lookups are limited to the card's subtree. No lookup is checked: a missing child leaves its
 * field null. A missing card makes the constructor throw NullPointerException on its first
 * findViewById.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import blbl.cat3399.R;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * View binding of the live player's super chat card (live_super_chat in layout/activity_live_player).
 */
public final class LiveSuperChatBinding {
    public final MaterialCardView root;
    public final FrameLayout contentLayout;
    public final TextView messageText;
    public final TextView nameText;
    public final TextView priceText;
    public final ShapeableImageView avatarImage;
    public final ImageView badgeImage;
    public final TextView countdownText;

    private LiveSuperChatBinding(MaterialCardView root) {
        this.root = root;
        this.contentLayout = root.findViewById(R.id.live_super_chat_content);
        this.messageText = root.findViewById(R.id.live_super_chat_message);
        this.nameText = root.findViewById(R.id.live_super_chat_name);
        this.priceText = root.findViewById(R.id.live_super_chat_price);
        this.avatarImage = root.findViewById(R.id.live_super_chat_avatar);
        this.badgeImage = root.findViewById(R.id.live_super_chat_badge);
        this.countdownText = root.findViewById(R.id.live_super_chat_countdown);
    }

    /** Binds the card found under the player's root view. */
    public static LiveSuperChatBinding bind(View playerRoot) {
        // The result is cast to MaterialCardView through the constructor's parameter type, so a
        // view of another type throws ClassCastException.
        return new LiveSuperChatBinding(playerRoot.findViewById(R.id.live_super_chat));
    }
}
