/*
 * Inflates the detail list screen without a parent and resolves its header, refresh layout, grid
 * and empty text. bind passes each lookup straight to the constructor, so a view missing from the
 * layout becomes a null field rather than an exception.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import blbl.cat3399.R;

/**
 * View binding of layout/activity_detail_list: a title header above a pull-to-refresh card grid,
 * with a text shown when the list is empty.
 */
public final class DetailListBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView header;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final TextView empty;

    private DetailListBinding(@NonNull LinearLayout root, @NonNull TextView header,
            @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView recycler, @NonNull TextView empty) {
        this.root = root;
        this.header = header;
        this.swipeRefresh = swipeRefresh;
        this.recycler = recycler;
        this.empty = empty;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static DetailListBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent given, the root's own layout attributes from the XML get no layout params
        // here, and this method cannot attach the root.
        return bind(inflater.inflate(R.layout.activity_detail_list, null, false));
    }

    @NonNull
    public static DetailListBinding bind(@NonNull View rootView) {
        // The root cast throws ClassCastException for a root of another type; each lookup's type
        // comes from the matching constructor parameter.
        return new DetailListBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.header),
                rootView.findViewById(R.id.swipe_refresh),
                rootView.findViewById(R.id.recycler),
                rootView.findViewById(R.id.empty));
    }
}
