/*
 * Inflates or wraps one video card view and looks up its four child views once, keeping them in
 * final fields. inflate always inflates without attaching, adds the root itself when asked, and
 * then passes the root to bind. bind either returns a complete binding or throws, so a CardBinding
 * never holds a null view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import blbl.cat3399.R;

/**
 * View binding of layout/item_video_card: one video card with its cover, watch progress, title
 * and uploader line.
 */
public final class CardBinding {
    @NonNull
    public final View root;

    @NonNull
    public final ImageView coverView;

    @NonNull
    public final TextView metaView;

    @NonNull
    public final ProgressBar progressView;

    @NonNull
    public final TextView footerView;

    private CardBinding(@NonNull View root, @NonNull ImageView coverView, @NonNull TextView metaView,
            @NonNull ProgressBar progressView, @NonNull TextView footerView) {
        this.root = root;
        this.coverView = coverView;
        this.metaView = metaView;
        this.progressView = progressView;
        this.footerView = footerView;
    }

    @NonNull
    public static CardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is passed as false so the layout params come from parent while the add
        // happens explicitly below.
        View root = inflater.inflate(R.layout.item_video_card, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true; a null parent throws
            // NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    // Looks up every required child view; throws naming the first id that is missing.
    @NonNull
    public static CardBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup, so a break leaves id holding the missing view's id
        // for the exception below.
        missingId: {
            id = R.id.card_cover;
            ImageView coverView = rootView.findViewById(id);
            if (coverView == null) {
                break missingId;
            }
            id = R.id.card_meta;
            TextView metaView = rootView.findViewById(id);
            if (metaView == null) {
                break missingId;
            }
            id = R.id.card_progress;
            ProgressBar progressView = rootView.findViewById(id);
            if (progressView == null) {
                break missingId;
            }
            id = R.id.card_footer;
            TextView footerView = rootView.findViewById(id);
            if (footerView == null) {
                break missingId;
            }
            return new CardBinding(rootView, coverView, metaView, progressView, footerView);
        }
        // getResourceName returns the full package:type/entry name of the id for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
