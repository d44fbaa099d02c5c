/*
 * Inflates or wraps the video detail screen and resolves its eight child views, failing fast with
 * the name of the missing id. inflate never attaches during inflation; it adds the root to parent
 * itself when asked. bind resolves the views in layout order and builds the binding only after
 * every lookup succeeds, and then casts the root to LinearLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import blbl.cat3399.R;

/**
 * View binding of layout/activity_video_detail: the video's cover, title, stat line, description,
 * play and uploader buttons above the pull-to-refresh list of related videos.
 */
public final class DetailBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ImageView cover;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView stat;

    @NonNull
    public final TextView description;

    @NonNull
    public final Button playButton;

    @NonNull
    public final Button upButton;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final RecyclerView recycler;

    /** The same view as recycler. */
    @NonNull
    public final RecyclerView recyclerView;

    private DetailBinding(@NonNull LinearLayout root, @NonNull ImageView cover, @NonNull TextView title,
            @NonNull TextView stat, @NonNull TextView description, @NonNull Button playButton,
            @NonNull Button upButton, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView recycler) {
        this.root = root;
        this.cover = cover;
        this.title = title;
        this.stat = stat;
        this.description = description;
        this.playButton = playButton;
        this.upButton = upButton;
        this.swipeRefresh = swipeRefresh;
        this.recycler = recycler;
        // Both fields get the same reference; there is no second lookup.
        this.recyclerView = recycler;
    }

    @NonNull
    public static DetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is passed as false so parent supplies layout params without attaching
        // during inflation.
        View root = inflater.inflate(R.layout.activity_video_detail, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    // Looks up every required child view; throws naming the first id that is missing.
    @NonNull
    public static DetailBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so breaking out leaves it naming the view that was not
        // found.
        missingId: {
            id = R.id.detail_cover;
            ImageView cover = rootView.findViewById(id);
            if (cover == null) {
                break missingId;
            }
            // findViewById returns the first match in a depth-first search, so with a shared id
            // such as tv_title, an earlier view with the same id in this tree would be bound
            // instead.
            id = R.id.tv_title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }
            id = R.id.detail_stat;
            TextView stat = rootView.findViewById(id);
            if (stat == null) {
                break missingId;
            }
            id = R.id.detail_description;
            TextView description = rootView.findViewById(id);
            if (description == null) {
                break missingId;
            }
            id = R.id.detail_play;
            Button playButton = rootView.findViewById(id);
            if (playButton == null) {
                break missingId;
            }
            id = R.id.detail_up;
            Button upButton = rootView.findViewById(id);
            if (upButton == null) {
                break missingId;
            }
            id = R.id.swipe_refresh;
            SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
            if (swipeRefresh == null) {
                break missingId;
            }
            id = R.id.recycler;
            RecyclerView recycler = rootView.findViewById(id);
            if (recycler == null) {
                break missingId;
            }
            // The cast runs only after all lookups pass, so a root that is not a LinearLayout
            // throws ClassCastException instead of the missing-view exception.
            return new DetailBinding((LinearLayout) rootView, cover, title, stat, description, playButton,
                    upButton, swipeRefresh, recycler);
        }
        // getResourceName returns the full package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
