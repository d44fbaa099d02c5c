/*
 * Binds the user info overlay's views. inflate builds the layout off-parent, attaches it only on
 * request, then calls bind. bind looks up twelve children by id, stopping at the first missing one
 * and throwing a NullPointerException that names it; otherwise it builds the binding through the
 * private constructor, so every field is set and non-null.
 */
package g2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import blbl.cat3399.R;

/**
 * View binding of layout/user_info_overlay: the signed-in user's card shown over the main screen,
 * with its profile texts, level progress and a loading indicator.
 */
public final class UserInfoOverlayBinding {
    /** The layout's root, shown and hidden as a whole. */
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final LinearLayout panel;

    /**
     * Typed as a plain View, so any view class under user_info_focus passes the lookup in bind
     * without a cast failure.
     */
    @NonNull
    public final View focusTarget;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final TextView userName;

    @NonNull
    public final TextView mid;

    @NonNull
    public final TextView following;

    @NonNull
    public final TextView fans;

    @NonNull
    public final TextView coins;

    @NonNull
    public final TextView level;

    @NonNull
    public final TextView exp;

    /**
     * expProgress and loading share the ProgressBar type and differ only by id (progress_exp and
     * user_info_loading), so a swapped id still binds without any error.
     */
    @NonNull
    public final ProgressBar expProgress;

    @NonNull
    public final ProgressBar loading;

    /**
     * Private: only bind creates instances, and it does so only after every lookup has succeeded.
     */
    private UserInfoOverlayBinding(@NonNull FrameLayout root,
            @NonNull LinearLayout panel,
            @NonNull View focusTarget,
            @NonNull ImageView avatar,
            @NonNull TextView userName,
            @NonNull TextView mid,
            @NonNull TextView following,
            @NonNull TextView fans,
            @NonNull TextView coins,
            @NonNull TextView level,
            @NonNull TextView exp,
            @NonNull ProgressBar expProgress,
            @NonNull ProgressBar loading) {
        this.root = root;
        this.panel = panel;
        this.focusTarget = focusTarget;
        this.avatar = avatar;
        this.userName = userName;
        this.mid = mid;
        this.following = following;
        this.fans = fans;
        this.coins = coins;
        this.level = level;
        this.exp = exp;
        this.expProgress = expProgress;
        this.loading = loading;
    }

    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static UserInfoOverlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching so that the returned view is the FrameLayout root that bind
        // casts.
        View root = inflater.inflate(R.layout.user_info_overlay, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true; otherwise this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    // Looks up every required child view; throws naming the first id that is missing.
    @NonNull
    public static UserInfoOverlayBinding bind(@NonNull View rootView) {
        // Keeps the current lookup's id for the error message after a break.
        int id;
        // Labeled block: any missing view breaks out to the throw below, and the return inside
        // runs only when all twelve views were found.
        missingId: {
            id = R.id.user_info_panel;
            LinearLayout panel = rootView.findViewById(id);
            if (panel == null) {
                break missingId;
            }

            id = R.id.user_info_focus;
            View focusTarget = rootView.findViewById(id);
            if (focusTarget == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            ImageView avatar = rootView.findViewById(id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.tv_user_name;
            TextView userName = rootView.findViewById(id);
            if (userName == null) {
                break missingId;
            }

            id = R.id.tv_mid;
            TextView mid = rootView.findViewById(id);
            if (mid == null) {
                break missingId;
            }

            id = R.id.tv_following;
            TextView following = rootView.findViewById(id);
            if (following == null) {
                break missingId;
            }

            id = R.id.tv_fans;
            TextView fans = rootView.findViewById(id);
            if (fans == null) {
                break missingId;
            }

            id = R.id.tv_coins;
            TextView coins = rootView.findViewById(id);
            if (coins == null) {
                break missingId;
            }

            id = R.id.tv_level;
            TextView level = rootView.findViewById(id);
            if (level == null) {
                break missingId;
            }

            id = R.id.tv_exp;
            TextView exp = rootView.findViewById(id);
            if (exp == null) {
                break missingId;
            }

            id = R.id.progress_exp;
            ProgressBar expProgress = rootView.findViewById(id);
            if (expProgress == null) {
                break missingId;
            }

            id = R.id.user_info_loading;
            ProgressBar loading = rootView.findViewById(id);
            if (loading == null) {
                break missingId;
            }
            // The cast to FrameLayout throws ClassCastException when rootView is another class.
            return new UserInfoOverlayBinding((FrameLayout) rootView, panel, focusTarget, avatar, userName, mid, following, fans, coins, level, exp, expProgress, loading);
        }
        // Turns the numeric id into its full resource name for a readable message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
