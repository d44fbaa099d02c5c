/*
 * Keeps the dynamic feed's views in five untyped slots tagged by kind, so the screen and an
 * uploader row share one holder type; inflateScreen fills the slots for kind 0, and the getters
 * cast them back to their real types.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import blbl.cat3399.R;

/**
 * Merged view binding of the dynamic feed. Kind 5: one followed uploader's row (store = the card,
 * then avatar, name, update dot, check mark). Kind 0: the screen (layout/fragment_dynamic; store =
 * the root, then the refresh layout, the video grid, the followings list).
 */
public final class FollowingBindingHolder {
    public final View store;
    public final View primaryView;
    public final View secondaryView;
    public final View tertiaryView;
    /**
     * For kind 0 this slot is always null, because inflateScreen passes null here.
     */
    public final View quaternaryView;
    public final int kind;

    public FollowingBindingHolder(View store, View primaryView, View secondaryView, View tertiaryView,
            View quaternaryView, int kind) {
        this.store = store;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        this.tertiaryView = tertiaryView;
        this.quaternaryView = quaternaryView;
        this.kind = kind;
    }

    /** Kind 0: the screen's views from layout/fragment_dynamic. */
    public static FollowingBindingHolder inflateScreen(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so the root comes back detached and the caller adds it to the
        // parent.
        View root = inflater.inflate(R.layout.fragment_dynamic, parent, false);
        return new FollowingBindingHolder(root, root.findViewById(R.id.swipe_refresh), root.findViewById(R.id.recycler_dynamic),
                root.findViewById(R.id.recycler_following), null, 0);
    }

    /** Kind 0: the pull-to-refresh layout around the video grid. */
    public SwipeRefreshLayout getSwipeRefresh() {
        // Call this only on a kind 0 holder; in a kind 5 row this slot is the avatar, and the cast
        // fails.
        return (SwipeRefreshLayout) primaryView;
    }

    /** Kind 0: the followings list. */
    public RecyclerView getRecyclerFollowing() {
        return (RecyclerView) tertiaryView;
    }
}
