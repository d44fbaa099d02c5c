/*
 * Groups the folder screen's views so they travel as one object: root with its back button, title,
 * card RecyclerView and SwipeRefreshLayout. It only stores references.
 */
package app.ui;

import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Views of layout/fragment_my_folder: a back button and the folder title above a pull-to-refresh
 * card grid. FolderDetailFragment inflates the layout and looks the views up itself.
 */
public final class FolderDetailBinding {
    public final ConstraintLayout root;
    public final ImageButton btnBack;
    public final RecyclerView recycler;
    public final SwipeRefreshLayout swipeRefresh;
    public final TextView tvTitle;

    /**
     * Arguments are stored as given, with no null checks, so each view must already be found.
     */
    public FolderDetailBinding(ConstraintLayout root, ImageButton btnBack, RecyclerView recycler,
            SwipeRefreshLayout swipeRefresh, TextView tvTitle) {
        this.root = root;
        this.btnBack = btnBack;
        this.recycler = recycler;
        this.swipeRefresh = swipeRefresh;
        this.tvTitle = tvTitle;
    }
}
