/*
 * Inflates the series detail layout without a parent and checks that its list exists before
 * wrapping the root and the list. The root itself serves as the refresh container, so getRoot and
 * swipeRefresh return the same view.
 */
package g2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import blbl.cat3399.R;

/** View binding of layout/activity_bangumi_detail: the pull-to-refresh root and the header + episode list. */
public final class BangumiDetailBinding {
    /** The layout's root, also the refresh indicator. */
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final RecyclerView recycler;

    public BangumiDetailBinding(@NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView recycler) {
        this.swipeRefresh = swipeRefresh;
        this.recycler = recycler;
    }

    @NonNull
    public SwipeRefreshLayout getRoot() {
        return swipeRefresh;
    }

    @NonNull
    public static BangumiDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, no parent layout params are applied, and the root comes back unattached.
        View root = inflater.inflate(R.layout.activity_bangumi_detail, null, false);
        RecyclerView recycler = root.findViewById(R.id.recycler);
        if (recycler == null) {
            // Fails here, naming the missing resource, rather than on first use of the list.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.recycler));
        }
        return new BangumiDetailBinding((SwipeRefreshLayout) root, recycler);
    }
}
