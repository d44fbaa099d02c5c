/*
 * Groups a detail header's views: the title, two action buttons and, on the video page only, the
 * description, its card and two lists. The short constructor and inflate serve the series header
 * and leave those four video-only fields null, so code shared by both pages must check them for
 * null before use.
 */
package g2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import blbl.cat3399.R;

/**
 * View binding of a detail page's header: the title and two actions; on the series page
 * (layout/item_bangumi_header) play and follow, on the video page play and the uploader, where the
 * header also has a description in its card and the lists of the video's parts and collection
 * (null on the series page).
 */
public final class CardViewHolder {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView tvTitle;

    /** Plays the episode to continue from (or the first). */
    @NonNull
    public final Button primaryAction;

    /** Follows or unfollows the series. */
    @NonNull
    public final Button secondaryAction;

    /** The long text of the header (the video's description) and the card around it. */
    public final TextView titleView;
    public final View cardView;

    /** The video's parts and the videos of its collection. */
    public final RecyclerView firstRecycler;
    public final RecyclerView secondRecycler;

    public CardViewHolder(@NonNull LinearLayout root, @NonNull TextView tvTitle, @NonNull Button primaryAction, @NonNull Button secondaryAction) {
        // Passes null for the description, the card and both lists; these four are the only fields
        // that may be null.
        this(root, tvTitle, primaryAction, secondaryAction, null, null, null, null);
    }

    public CardViewHolder(@NonNull LinearLayout root, @NonNull TextView tvTitle, @NonNull Button primaryAction, @NonNull Button secondaryAction,
            TextView titleView, View cardView, RecyclerView firstRecycler, RecyclerView secondRecycler) {
        this.root = root;
        this.tvTitle = tvTitle;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.titleView = titleView;
        this.cardView = cardView;
        this.firstRecycler = firstRecycler;
        this.secondRecycler = secondRecycler;
    }

    @NonNull
    public static CardViewHolder inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
        // Inflated against parent for its layout params but left unattached.
        View root = inflater.inflate(R.layout.item_bangumi_header, parent, false);
        // The root must be a LinearLayout; the title, primary and secondary views are then found
        // by id in that order.
        return new CardViewHolder((LinearLayout) root, root.findViewById(R.id.tv_title),
                root.findViewById(R.id.btn_primary_action), root.findViewById(R.id.btn_secondary_action));
    }
}
