/*
 * Lets one holder type carry the views of either layout. The constructor takes four positional
 * views after root and assigns them, by kind, to that layout's named fields. On the live page path
 * it casts the list, the refresh layout and the title.
 */
package app.bindings;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * View binding shared by two layouts, told apart by kind. Kind 3: the live area page
 * (layout/fragment_live_area): root, back button, list, its pull-to-refresh and the title. Kind 4:
 * the series card (layout/item_anime_season): card, cover, access badge, subtitle and title.
 * Fields of the other kind stay null.
 */
public final class FooterBinding {
    public final View root;
    /** The root again, under the name the list holders use. */
    public final View first;
    public final View btnBack;
    public final RecyclerView recycler;
    public final SwipeRefreshLayout swipeRefresh;
    public final TextView tvTitle;
    public final View cover;
    public final View accessBadge;
    public final View subtitle;
    public final View title;
    public final int kind;

    public FooterBinding(View root, View second, View third, View fourth, View fifth, int kind) {
        this.root = root;
        this.first = root;
        this.kind = kind;
        // Any kind other than 3, not only 4, takes the series-card branch below.
        if (kind == 3) {
            this.btnBack = second;
            // If kind 3 is paired with the card's views, these casts throw ClassCastException, so
            // kind must match the inflated layout.
            this.recycler = (RecyclerView) third;
            this.swipeRefresh = (SwipeRefreshLayout) fourth;
            this.tvTitle = (TextView) fifth;
            this.cover = null;
            this.accessBadge = null;
            this.subtitle = null;
            this.title = null;
        } else {
            this.btnBack = null;
            this.recycler = null;
            this.swipeRefresh = null;
            this.tvTitle = null;
            this.cover = second;
            this.accessBadge = third;
            this.subtitle = fourth;
            this.title = fifth;
        }
    }

    /**
     * Returns the same view as first.
     */
    public View getRoot() {
        return this.root;
    }
}
