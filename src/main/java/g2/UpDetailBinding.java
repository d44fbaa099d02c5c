/*
 * Binds the up-detail activity's views. inflate builds the layout off-parent, attaches it only on
 * request, then calls bind. bind looks up ten children by id in order and either constructs the
 * binding or throws a NullPointerException naming the first missing id. The constructor is
 * private, so bind (directly or through inflate) is the only way to obtain an instance, and every
 * field is therefore non-null.
 */
package g2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import blbl.cat3399.R;
import blbl.cat3399.core.ui.UserScaleTabLayout;

/**
 * View binding of layout/activity_up_detail: a collapsing header (back, avatar, name, follow button)
 * with a keyword field and tabs above the uploader's video grid and section rows.
 */
public final class UpDetailBinding {
    /** The layout's root. */
    @NonNull
    public final CoordinatorLayout root;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final EditText keywordInput;

    /**
     * Declared as UserScaleTabLayout, so the view under R.id.tabLayout must be that class; any
     * other class makes bind throw ClassCastException.
     */
    @NonNull
    public final UserScaleTabLayout tabLayout;

    /** The uploader's video grid. */
    @NonNull
    public final RecyclerView recycler;

    /** The same view as recycler. */
    @NonNull
    public final RecyclerView list;

    /** The rows of the uploader's collections and series. */
    @NonNull
    public final RecyclerView sectionsRecycler;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * Several fields are named differently from their ids (btn_back, iv_up_avatar, tv_name,
     * btn_follow), so trace a field through bind rather than by its name.
     */
    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final Button followButton;

    /**
     * Private, and it does not check for nulls, so the guarantee that no field is null comes only
     * from bind.
     */
    private UpDetailBinding(@NonNull CoordinatorLayout root, @NonNull AppBarLayout appBar,
            @NonNull EditText keywordInput, @NonNull UserScaleTabLayout tabLayout,
            @NonNull RecyclerView recycler, @NonNull RecyclerView sectionsRecycler,
            @NonNull SwipeRefreshLayout swipeRefresh, @NonNull ImageButton backButton,
            @NonNull ImageView avatar, @NonNull TextView nameText, @NonNull Button followButton) {
        this.root = root;
        this.appBar = appBar;
        this.keywordInput = keywordInput;
        this.tabLayout = tabLayout;
        this.recycler = recycler;
        // list is assigned from the recycler parameter and has no lookup of its own in bind, so
        // both fields hold one object and a change through either affects the same grid.
        this.list = recycler;
        this.sectionsRecycler = sectionsRecycler;
        this.swipeRefresh = swipeRefresh;
        this.backButton = backButton;
        this.avatar = avatar;
        this.nameText = nameText;
        this.followButton = followButton;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    @NonNull
    public static UpDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false makes inflate return the layout's CoordinatorLayout root itself,
        // which bind later casts; the parent still supplies layout params.
        View root = inflater.inflate(R.layout.activity_up_detail, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    // Looks up every required child view; throws naming the first id that is missing.
    @NonNull
    public static UpDetailBinding bind(@NonNull View rootView) {
        // Remembers the id being looked up, so the error after a break names the missing view.
        int id;
        // A failed lookup leaves this labeled block early; only a complete set of views reaches
        // the return.
        missingId: {
            id = R.id.app_bar;
            AppBarLayout appBar = rootView.findViewById(id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.keyword_input;
            EditText keywordInput = rootView.findViewById(id);
            if (keywordInput == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            UserScaleTabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.recycler;
            RecyclerView recycler = rootView.findViewById(id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.sections_recycler;
            RecyclerView sectionsRecycler = rootView.findViewById(id);
            if (sectionsRecycler == null) {
                break missingId;
            }

            id = R.id.swipe_refresh;
            SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
            if (swipeRefresh == null) {
                break missingId;
            }

            id = R.id.btn_back;
            ImageButton backButton = rootView.findViewById(id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.iv_up_avatar;
            ImageView avatar = rootView.findViewById(id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView nameText = rootView.findViewById(id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.btn_follow;
            Button followButton = rootView.findViewById(id);
            if (followButton == null) {
                break missingId;
            }
            // Casting rootView throws ClassCastException if bind is handed a view whose root is
            // not a CoordinatorLayout.
            return new UpDetailBinding((CoordinatorLayout) rootView, appBar, keywordInput, tabLayout,
                    recycler, sectionsRecycler, swipeRefresh, backButton, avatar, nameText, followButton);
        }
        // The full resource name, such as package:id/entry, is put into the message in place of
        // the numeric id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
