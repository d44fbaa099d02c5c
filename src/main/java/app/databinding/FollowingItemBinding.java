/*
 * Holds the views of a followed-user row exactly as the caller passes them, with no lookup and no
 * null check. getRoot returns the root typed as View.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * View binding of layout/item_following_user: one followed user with avatar, live badge, name and
 * sign. kind is the shipped merged-binding tag and is not read.
 */
public final class FollowingItemBinding {
    public final LinearLayout root;
    public final ShapeableImageView ivAvatar;
    public final TextView tvBadgeLive;
    public final TextView tvName;
    public final TextView tvSign;

    public FollowingItemBinding(LinearLayout root, ShapeableImageView ivAvatar, TextView tvBadgeLive, TextView tvName,
            TextView tvSign, int kind) {
        this.root = root;
        this.ivAvatar = ivAvatar;
        this.tvBadgeLive = tvBadgeLive;
        this.tvName = tvName;
        this.tvSign = tvSign;
    }

    public View getRoot() {
        return root;
    }
}
