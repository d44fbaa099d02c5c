package g2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import blbl.cat3399.R;
import blbl.cat3399.core.ui.UserScaleTabLayout;

/**
 * View binding of layout/activity_up_detail: a collapsing header with a keyword field and tabs
 * above the uploader's card list.
 */
public final class UpDetailBinding {
    /** The layout's root. */
    @NonNull
    public final CoordinatorLayout root;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final EditText keywordInput;

    @NonNull
    public final UserScaleTabLayout tabLayout;

    @NonNull
    public final RecyclerView recycler;

    private UpDetailBinding(@NonNull CoordinatorLayout root, @NonNull AppBarLayout appBar,
            @NonNull EditText keywordInput, @NonNull UserScaleTabLayout tabLayout,
            @NonNull RecyclerView recycler) {
        this.root = root;
        this.appBar = appBar;
        this.keywordInput = keywordInput;
        this.tabLayout = tabLayout;
        this.recycler = recycler;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    @NonNull
    public static UpDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_up_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Looks up every required child view; throws naming the first id that is missing.
    @NonNull
    public static UpDetailBinding bind(@NonNull View rootView) {
        int id;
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
            return new UpDetailBinding((CoordinatorLayout) rootView, appBar, keywordInput, tabLayout,
                    recycler);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
