/*
 * Inflates or wraps the feed layout, whose root is itself the refresh container holding one list.
 * The two-argument inflate never attaches, and the three-argument one adds the view to parent only
 * on request. Both end in bind, which looks up only the list and reuses the root as the refresh
 * view.
 */
package g2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import blbl.cat3399.R;

/**
 * View binding of layout/fragment_feed: a pull-to-refresh root holding one list.
 */
public final class FeedBinding {
    /** The layout's root; the same view as swipeRefresh. */
    @NonNull
    public final SwipeRefreshLayout root;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    private FeedBinding(@NonNull SwipeRefreshLayout root, @NonNull RecyclerView recycler,
            @NonNull SwipeRefreshLayout swipeRefresh) {
        this.root = root;
        this.recycler = recycler;
        this.swipeRefresh = swipeRefresh;
    }

    @NonNull
    public SwipeRefreshLayout getRoot() {
        return root;
    }

    @NonNull
    public static FeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Never attaches, so parent may be null here.
        return inflate(inflater, parent, false);
    }

    @NonNull
    public static FeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is passed as false so that parent only lends layout params; adding is
        // left to the explicit addView.
        View root = inflater.inflate(R.layout.fragment_feed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Looks up every required child view; throws naming the first id that is missing.
    @NonNull
    public static FeedBinding bind(@NonNull View rootView) {
        // Only the list is searched by id; the refresh view needs no lookup because it is the
        // root.
        int id = R.id.recycler;
        RecyclerView recycler = rootView.findViewById(id);
        if (recycler == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast requires a SwipeRefreshLayout root, and the one object is stored as both root
        // and swipeRefresh.
        SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;
        return new FeedBinding(swipeRefresh, recycler, swipeRefresh);
    }
}
