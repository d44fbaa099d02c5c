/*
 * Holds a settings row's root and text views exactly as passed, with no lookup or null check.
 * There is no getRoot, so callers read the public root field. Callers must pass the description,
 * title and value views in that order, because all three share the TextView type and a swap would
 * still compile.
 */
package app.databinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of layout/item_setting_row, one settings row: its title, value and description.
 * The adapter looks the views up itself and builds it through the constructor.
 */
public final class ItemSettingsBinding {
    public final ConstraintLayout root;
    /** The row's description (tv_desc). */
    public final TextView tvSubtitle;
    /** The row's title (tv_title). */
    public final TextView tvName;
    /** The row's current value (tv_up_sign). */
    public final TextView tvSign;

    /** The last argument is a marker of the caller's and is not read. */
    public ItemSettingsBinding(ConstraintLayout root, TextView tvSubtitle, TextView tvName, TextView tvSign, int marker) {
        this.root = root;
        this.tvSubtitle = tvSubtitle;
        this.tvName = tvName;
        this.tvSign = tvSign;
    }
}
