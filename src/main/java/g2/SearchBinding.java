/*
 * Holds the search screen's views as final fields, so a fragment reads them without repeated
 * lookups. inflate builds the layout without attaching it, adds it to the parent only on request,
 * then hands the tree to bind. bind finds each required child by id in a fixed order and either
 * builds the binding or throws a NullPointerException naming the first id it could not find. The
 * fields are set once in the constructor, so a binding stays tied to one inflated view tree.
 */
package g2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

import blbl.cat3399.R;

/**
 * View binding of layout/fragment_search: the query field with its on-screen keyboard, the
 * suggestion and hot-word lists, and the tabbed result list.
 */
public final class SearchBinding {
    /** The layout's root. */
    @NonNull
    public final ConstraintLayout root;

    /**
     * Every view field is non-null for a binding made by bind, because bind throws before
     * constructing if any lookup fails; the public constructor does no such check.
     */
    @NonNull
    public final MaterialCardView btnClear;

    @NonNull
    public final MaterialCardView btnClearHistory;

    @NonNull
    public final MaterialCardView btnExtra;

    @NonNull
    public final MaterialCardView btnSearch;

    @NonNull
    public final MaterialCardView btnSort;

    @NonNull
    public final ImageView ivSearch;

    @NonNull
    public final LinearLayout panelHistory;

    @NonNull
    public final LinearLayout panelInput;

    @NonNull
    public final LinearLayout panelKeyboard;

    @NonNull
    public final ConstraintLayout panelResults;

    @NonNull
    public final RecyclerView recyclerHot;

    @NonNull
    public final RecyclerView recyclerKeys;

    @NonNull
    public final RecyclerView recyclerResults;

    @NonNull
    public final RecyclerView recyclerSuggest;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final TabLayout tabLayout;

    /**
     * Typed as AppCompatEditText, so bind's assignment casts the view found under tv_query and
     * throws ClassCastException if the layout holds another view class there.
     */
    @NonNull
    public final AppCompatEditText tvQuery;

    @NonNull
    public final TextView tvResultsPlaceholder;

    @NonNull
    public final TextView tvSort;

    public SearchBinding(@NonNull ConstraintLayout root,
            @NonNull MaterialCardView btnClear,
            @NonNull MaterialCardView btnClearHistory,
            @NonNull MaterialCardView btnExtra,
            @NonNull MaterialCardView btnSearch,
            @NonNull MaterialCardView btnSort,
            @NonNull ImageView ivSearch,
            @NonNull LinearLayout panelHistory,
            @NonNull LinearLayout panelInput,
            @NonNull LinearLayout panelKeyboard,
            @NonNull ConstraintLayout panelResults,
            @NonNull RecyclerView recyclerHot,
            @NonNull RecyclerView recyclerKeys,
            @NonNull RecyclerView recyclerResults,
            @NonNull RecyclerView recyclerSuggest,
            @NonNull SwipeRefreshLayout swipeRefresh,
            @NonNull TabLayout tabLayout,
            @NonNull AppCompatEditText tvQuery,
            @NonNull TextView tvResultsPlaceholder,
            @NonNull TextView tvSort) {
        this.root = root;
        this.btnClear = btnClear;
        this.btnClearHistory = btnClearHistory;
        this.btnExtra = btnExtra;
        this.btnSearch = btnSearch;
        this.btnSort = btnSort;
        this.ivSearch = ivSearch;
        this.panelHistory = panelHistory;
        this.panelInput = panelInput;
        this.panelKeyboard = panelKeyboard;
        this.panelResults = panelResults;
        this.recyclerHot = recyclerHot;
        this.recyclerKeys = recyclerKeys;
        this.recyclerResults = recyclerResults;
        this.recyclerSuggest = recyclerSuggest;
        this.swipeRefresh = swipeRefresh;
        this.tabLayout = tabLayout;
        this.tvQuery = tvQuery;
        this.tvResultsPlaceholder = tvResultsPlaceholder;
        this.tvSort = tvSort;
    }

    /**
     * Returns the view given to the constructor; for bindings from bind or inflate this is the
     * inflated layout's own root.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates with attachToRoot false so the returned view is the layout's own root rather than
     * the parent, which is what bind needs for its cast to ConstraintLayout.
     */
    @NonNull
    public static SearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent even when not attaching lets the inflater give the root layout params
        // suited to that parent.
        View root = inflater.inflate(R.layout.fragment_search, parent, false);
        if (attachToParent) {
            // Needs a non-null parent: with attachToParent true and parent null, this call throws
            // NullPointerException despite the @Nullable mark.
            parent.addView(root);
        }
        return bind(root);
    }

    // Looks up every required child view; throws naming the first id that is missing.
    @NonNull
    public static SearchBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so that after a break the error below names
        // exactly the view that was missing.
        int id;
        // Any failed lookup breaks out of this labeled block to the throw; reaching the return
        // inside means every view was found.
        missingId: {
            id = R.id.btn_clear;
            MaterialCardView btnClear = rootView.findViewById(id);
            if (btnClear == null) {
                break missingId;
            }

            id = R.id.btn_clear_history;
            MaterialCardView btnClearHistory = rootView.findViewById(id);
            if (btnClearHistory == null) {
                break missingId;
            }

            id = R.id.btn_extra;
            MaterialCardView btnExtra = rootView.findViewById(id);
            if (btnExtra == null) {
                break missingId;
            }

            id = R.id.btn_search;
            MaterialCardView btnSearch = rootView.findViewById(id);
            if (btnSearch == null) {
                break missingId;
            }

            id = R.id.btn_sort;
            MaterialCardView btnSort = rootView.findViewById(id);
            if (btnSort == null) {
                break missingId;
            }

            id = R.id.iv_search;
            ImageView ivSearch = rootView.findViewById(id);
            if (ivSearch == null) {
                break missingId;
            }

            id = R.id.panel_history;
            LinearLayout panelHistory = rootView.findViewById(id);
            if (panelHistory == null) {
                break missingId;
            }

            id = R.id.panel_input;
            LinearLayout panelInput = rootView.findViewById(id);
            if (panelInput == null) {
                break missingId;
            }

            id = R.id.panel_keyboard;
            LinearLayout panelKeyboard = rootView.findViewById(id);
            if (panelKeyboard == null) {
                break missingId;
            }

            id = R.id.panel_results;
            ConstraintLayout panelResults = rootView.findViewById(id);
            if (panelResults == null) {
                break missingId;
            }

            id = R.id.recycler_hot;
            RecyclerView recyclerHot = rootView.findViewById(id);
            if (recyclerHot == null) {
                break missingId;
            }

            id = R.id.recycler_keys;
            RecyclerView recyclerKeys = rootView.findViewById(id);
            if (recyclerKeys == null) {
                break missingId;
            }

            id = R.id.recycler_results;
            RecyclerView recyclerResults = rootView.findViewById(id);
            if (recyclerResults == null) {
                break missingId;
            }

            id = R.id.recycler_suggest;
            RecyclerView recyclerSuggest = rootView.findViewById(id);
            if (recyclerSuggest == null) {
                break missingId;
            }

            id = R.id.swipe_refresh;
            SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
            if (swipeRefresh == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.tv_query;
            AppCompatEditText tvQuery = rootView.findViewById(id);
            if (tvQuery == null) {
                break missingId;
            }

            id = R.id.tv_results_placeholder;
            TextView tvResultsPlaceholder = rootView.findViewById(id);
            if (tvResultsPlaceholder == null) {
                break missingId;
            }

            id = R.id.tv_sort;
            TextView tvSort = rootView.findViewById(id);
            if (tvSort == null) {
                break missingId;
            }
            // The cast throws ClassCastException when bind is given a view whose root is not a
            // ConstraintLayout; bind then never reaches the missing-id error.
            return new SearchBinding((ConstraintLayout) rootView, btnClear, btnClearHistory, btnExtra, btnSearch, btnSort, ivSearch, panelHistory, panelInput, panelKeyboard, panelResults, recyclerHot, recyclerKeys, recyclerResults, recyclerSuggest, swipeRefresh, tabLayout, tvQuery, tvResultsPlaceholder, tvSort);
        }
        // getResourceName gives the full "package:type/entry" form of the id, which makes the
        // message readable instead of a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException, so callers that guard against a layout mismatch must
        // catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
