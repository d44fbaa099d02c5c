/*
 * Keeps the search screen's views in step with a shared SearchState. It copies the query text,
 * sort label, suggestions and hot keywords into the binding's views and adapters, and switches
 * between the input panel and the results panel. The state's type index picks the results adapter
 * and the grid span count. The scroll helpers clamp a target index, scroll to it and post a focus
 * task that runs after layout. handleBack and rememberFocusedResult save the focused row's
 * position for each type in the state's page tokens, and showResults scrolls back to that
 * position. applyScale rescales views by the ratio between the configured UI scale and the scale
 * stored in the state, so a repeat call with an unchanged setting does nothing.
 */
package app.search.ui;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.Editable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.actions.CallbackAction;
import app.actions.DeferredTask;
import app.actions.PagingController;
import app.actions.ScaleProvider;
import app.actions.ViewExtensions;

import androidx.core.view.OneShotPreDrawListener;

import g2.SearchBinding;

import app.settings.dialog.SelectionToggle;

import errors.PlayerException;

import app.detail.load.FeedAdapter;
import app.detail.load.PlaylistItemRefA;
import app.detail.load.ViewBindings;



import kotlin.UninitializedPropertyAccessException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import listutil.CollectionsKt2;
import listutil.EmptyLists;
import listutil.ListUtils;

import app.up.detail.MixedListAdapter;

import detail.DetailBinding;

import rangeutil.CoroutineUtils;

import app.category2.RecommendAdapter;

import app.keys.AppSession;

import app.settings.AppSettings;

import textutil.StringUtils;
import textutil.StringsJVM;

import blbl.cat3399.core.ui.UserScaleTabLayout;

import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

public final class SearchViewController {
    /**
     * Holds 36 labels: the letters A to Z, then the digits 1 to 9, then 0. The list order is the
     * label order.
     */
    public static final List KEY_LABELS = CollectionsKt2.listOf(new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "1", "2", "3", "4", "5", "6", "7", "8",
            "9", "0"});
    public final SearchFragment fragment;
    public final SearchBinding binding;
    public final SearchState state;
    public final SearchController callbacks;
    /**
     * Holds the suggestion, hot-keyword and per-type result adapters. Each method casts the field
     * it needs to its concrete adapter class.
     */
    public final LiveLaunchContext adapters;
    /**
     * Taken from the binding's root view in the constructor. It is used for string lookups, the
     * settings fallback and the scaled resources.
     */
    public final Context context;
    public PagingController hotListener;
    public PagingController suggestListener;
    public boolean busy;
    /** Set once the view is torn down and the pagers are released. */
    public boolean destroyed;
    /** True only while the query field's text is being replaced from state. */
    public boolean updatingText;

    /**
     * Stores the collaborators as given. The only value it works out is the context, which comes
     * from the root view of the binding.
     */
    public SearchViewController(SearchFragment searchFragment, SearchBinding binding, SearchState searchState, SearchController callbacks, LiveLaunchContext adapters) {
        this.fragment = searchFragment;
        this.binding = binding;
        this.state = searchState;
        this.callbacks = callbacks;
        this.adapters = adapters;
        Context context = ((ConstraintLayout) binding.root).getContext();
        this.context = context;
    }

    /**
     * Unit 0 is pixels, so the current pixel size is scaled and written back in pixels. The result
     * is kept at 1px or more, so a scaled size of 0.4 becomes 1.
     */
    public static final void scaleTextSize(ScaleProvider scaleProvider, TextView view) {
        view.setTextSize(0, CoroutineUtils.coerceAtLeast(scaleProvider.scaleFloat(view.getTextSize(), 0.0f), 1.0f));
    }

    /**
     * The flags select the start, top and end margins in that order; the bottom margin is never
     * touched. A view whose layout params are not MarginLayoutParams is left unchanged. Negative
     * results become 0, and the params are set again only when at least one margin actually
     * changed, which avoids a layout request when nothing moved.
     */
    public static final void scaleMargins(ScaleProvider scaleProvider, View view, boolean z4, boolean z7, boolean z8) {
        ViewGroup.LayoutParams map = view.getLayoutParams();
        boolean countView = false;
        ViewGroup.MarginLayoutParams marginLayoutParams = map instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) map : null;
        if (marginLayoutParams == null) {
            return;
        }
        if (z4) {
            int i = scaleProvider.scaleInt(marginLayoutParams.getMarginStart(), 0);
            if (i < 0) {
                i = 0;
            }
            if (marginLayoutParams.getMarginStart() != i) {
                marginLayoutParams.setMarginStart(i);
                countView = true;
            }
        }
        if (z7) {
            int i2 = scaleProvider.scaleInt(marginLayoutParams.topMargin, 0);
            if (i2 < 0) {
                i2 = 0;
            }
            if (marginLayoutParams.topMargin != i2) {
                marginLayoutParams.topMargin = i2;
                countView = true;
            }
        }
        if (z8) {
            int i4 = scaleProvider.scaleInt(marginLayoutParams.getMarginEnd(), 0);
            if (i4 < 0) {
                i4 = 0;
            }
            if (marginLayoutParams.getMarginEnd() != i4) {
                marginLayoutParams.setMarginEnd(i4);
                countView = true;
            }
        }
        if (countView) {
            view.setLayoutParams(marginLayoutParams);
        }
    }

    /**
     * The flags select the left, top, right and bottom padding in that order. Sides that are not
     * selected keep their current value, and negative scaled values become 0. setPadding is called
     * only if one side differs from the view's current padding.
     */
    public static final void scalePadding(ScaleProvider scaleProvider, View view, boolean z4, boolean z7, boolean z8, boolean z9) {
        int i = 0;
        int i2;
        int i4;
        int i7;
        if (z4) {
            i2 = scaleProvider.scaleInt(view.getPaddingLeft(), 0);
            if (i2 < 0) {
                i2 = 0;
            }
        } else {
            i2 = view.getPaddingLeft();
        }
        if (z7) {
            i = scaleProvider.scaleInt(view.getPaddingTop(), 0);
            if (i < 0) {
                i = 0;
            }
        } else {
            i = view.getPaddingTop();
        }
        if (z8) {
            i4 = scaleProvider.scaleInt(view.getPaddingRight(), 0);
            if (i4 < 0) {
                i4 = 0;
            }
        } else {
            i4 = view.getPaddingRight();
        }
        if (z9) {
            i7 = scaleProvider.scaleInt(view.getPaddingBottom(), 0);
            if (i7 < 0) {
                i7 = 0;
            }
        } else {
            i7 = view.getPaddingBottom();
        }
        if (i2 != view.getPaddingLeft() || i != view.getPaddingTop() || i4 != view.getPaddingRight() || i7 != view.getPaddingBottom()) {
            view.setPadding(i2, i, i4, i7);
        }
    }

    /**
     * Only positive, fixed sizes are scaled. MATCH_PARENT (-1), WRAP_CONTENT (-2) and 0 keep their
     * meaning. The width is scaled only when the flag is set, and the height is scaled whenever it
     * is fixed. Each scaled size is kept at 1px or more, so a fixed dimension never collapses to
     * 0.
     */
    public static final void scaleSize(ScaleProvider scaleProvider, View view, boolean z4) {
        ViewGroup.LayoutParams map = view.getLayoutParams();
        if (map == null) {
            return;
        }
        boolean bl = false;
        if (z4 && map.width > 0) {
            int i = scaleProvider.scaleInt(map.width, 0);
            if (i < 1) {
                i = 1;
            }
            if (map.width != i) {
                map.width = i;
                bl = true;
            }
        }
        if (map.height > 0) {
            int i = scaleProvider.scaleInt(map.height, 0);
            if (i < 1) {
                i = 1;
            }
            if (map.height != i) {
                map.height = i;
                bl = true;
            }
        }
        if (bl) {
            view.setLayoutParams(map);
        }
    }

    /**
     * Makes the query field editable and focused. If the results panel is showing, it first goes
     * back to the input panel so the field is on screen. The flag holder is set to true before
     * focus is requested, and the same holder is handed to the callback. In touch mode,
     * requestFocusFromTouch is tried first and plain requestFocus is used if it fails. The caret
     * is placed after the last character.
     */
    public static final void showKeyboardOnFocus(Ref.BooleanRef booleanRef, AppCompatEditText appCompatEditText, SearchViewController searchViewController) {
        if (searchViewController.isResultsVisible()) {
            searchViewController.showHistoryPanel();
        }
        booleanRef.element = true;
        appCompatEditText.setShowSoftInputOnFocus(true);
        appCompatEditText.setCursorVisible(true);
        appCompatEditText.setLongClickable(true);
        if (appCompatEditText.isInTouchMode()) {
            if (!appCompatEditText.requestFocusFromTouch()) {
                appCompatEditText.requestFocus();
            }
        } else {
            appCompatEditText.requestFocus();
        }
        CharSequence text = appCompatEditText.getText();
        appCompatEditText.setSelection(text != null ? text.length() : 0);
        // The callback gets this controller and the flag holder that was just set to true. The
        // uptime taken below is passed along with it.
        CallbackAction callbackAction = new CallbackAction(12, searchViewController, booleanRef);
        long uptimeMillis = SystemClock.uptimeMillis();
        // Run the callback right away when the field is laid out, otherwise once layout has happened.
        if (appCompatEditText.isLaidOut()) {
            appCompatEditText.post(new DeferredTask(callbackAction, appCompatEditText, uptimeMillis, callbackAction));
        } else {
            OneShotPreDrawListener.add(appCompatEditText, new DeferredTask(appCompatEditText, callbackAction, appCompatEditText, uptimeMillis, callbackAction));
        }
    }

    /**
     * A blank value draws the query field at 0.65 opacity; any other text draws it fully opaque.
     */
    public final void setQueryAlpha(String string) {
        AppCompatEditText appCompatEditText = (AppCompatEditText) this.binding.tvQuery;
        float f = 1.0f;
        if (StringUtils.isBlank(string)) {
            f = 0.65f;
        }
        appCompatEditText.setAlpha(f);
    }

    /**
     * The hint comes from state.query, or from a string resource when that is null. The field's
     * text is checked against state.sortKey, and an absent editable counts as "". When they
     * already match, the method returns early so the text and caret are not reset.
     */
    public final void syncQueryText() {
        String string = this.state.query;
        if (string == null) {
            string = this.context.getString(2131820870);
        }
        ((AppCompatEditText) this.binding.tvQuery).setHint(string);
        this.setQueryAlpha(this.state.sortKey);
        Editable editable = ((AppCompatEditText) this.binding.tvQuery).getText();
        String string3 = editable != null ? editable.toString() : null;
        if (string3 == null) {
            string3 = "";
        }
        if (string3.equals(this.state.sortKey)) {
            return;
        }
        // setText runs the field's text watchers synchronously, so the flag has to be raised
        // before the call and lowered after it.
        this.updatingText = true;
        ((AppCompatEditText) this.binding.tvQuery).setText(this.state.sortKey);
        // setText resets the selection. When the field has focus, the caret is moved back to the
        // end so typing continues after the text.
        if (((AppCompatEditText) this.binding.tvQuery).hasFocus()) {
            AppCompatEditText appCompatEditText = (AppCompatEditText) this.binding.tvQuery;
            CharSequence text = appCompatEditText.getText();
            int n = 0;
            if (text != null) {
                n = text.length();
            }
            appCompatEditText.setSelection(n);
        }
        this.updatingText = false;
    }

    public final void setRefreshing2(boolean z4) {
        ((SwipeRefreshLayout) this.binding.swipeRefresh).setRefreshing(z4);
    }

    /**
     * The clear-history button is VISIBLE only when the given text is blank and the state still
     * has suggestions. In every other case it is GONE, so it takes no space.
     */
    public final void updateClearHistoryVisibility(String string) {
        MaterialCardView materialCardView = (MaterialCardView) this.binding.btnClearHistory;
        boolean z4 = false;
        if (StringUtils.isBlank(string) && !this.state.suggestions.isEmpty()) {
            z4 = true;
        }
        materialCardView.setVisibility(z4 ? 0 : 8);
    }

    /**
     * Ordinals 0, 3 and 4 show the sort button with the label of rank, sourceType and sortOrder
     * respectively. Ordinals 1 and 2 make the button INVISIBLE, keeping its space, and leave
     * tvSort's text as it was. Any other ordinal changes nothing.
     */
    public final void updatePlaceholder() {
        int sortRes;
        switch (SearchState.typeForCode(this.state.typeIndex).ordinal()) {
            case 0: {
                ((MaterialCardView) this.binding.btnSort).setVisibility(0);
                sortRes = this.state.rank.labelRes;
                break;
            }
            case 1:
            case 2: {
                ((MaterialCardView) this.binding.btnSort).setVisibility(4);
                return;
            }
            case 3: {
                ((MaterialCardView) this.binding.btnSort).setVisibility(0);
                sortRes = this.state.sourceType.labelRes;
                break;
            }
            case 4: {
                ((MaterialCardView) this.binding.btnSort).setVisibility(0);
                sortRes = this.state.sortOrder.labelRes;
                break;
            }
            default: {
                return;
            }
        }
        String string = this.context.getString(sortRes);
        this.binding.tvSort.setText(string);
    }

    /**
     * Merges the two lists, first list first. Entries are keyed by their trimmed, lower-cased text
     * (Locale.ROOT), so the first entry with a given key wins and keeps its original text. Blank
     * entries are dropped. Items from the first list are marked true, items from the second false.
     * For example, ["Cat "] and ["cat", "dog"] give "Cat " (true) and "dog" (false).
     */
    public final void setSuggestions(List list, List extra) {
        LinkedHashMap linkedHashMap = new LinkedHashMap<>();
        for (String item : (List<String>) list) {
            String key = StringsJVM.trim(item).toString().toLowerCase(Locale.ROOT);
            if (!StringUtils.isBlank(key) && linkedHashMap.get(key) == null) {
                linkedHashMap.put(key, new SearchSuggestionItem(item, true));
            }
        }
        for (String item : (List<String>) extra) {
            String key = StringsJVM.trim(item).toString().toLowerCase(Locale.ROOT);
            if (!StringUtils.isBlank(key) && linkedHashMap.get(key) == null) {
                linkedHashMap.put(key, new SearchSuggestionItem(item, false));
            }
        }
        // LinkedHashMap keeps insertion order, so the merged list keeps the order described above.
        // An empty result makes the list INVISIBLE rather than GONE.
        Collection collection = ListUtils.toList(linkedHashMap.values());
        ((RecyclerView) this.binding.recyclerSuggest).setVisibility(collection.isEmpty() ? 4 : 0);
        SuggestionAdapter suggestionAdapter = (SuggestionAdapter) this.adapters.suggestAdapter;
        // The adapter's own list is refilled in place, followed by a full data-set change notice.
        ArrayList items = suggestionAdapter.items;
        items.clear();
        items.addAll(collection);
        suggestionAdapter.notifyDataSetChanged();
    }

    /**
     * If AppSession.prefs is not initialized, the thrown uninitialized-property exception is
     * caught and a fresh AppSettings is built from the application context instead.
     */
    public final void applyScale() {
        Context context = this.context;
        AppSettings appSettings;
        try {
            appSettings = AppSession.prefs;
            if (appSettings == null) {
                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                throw null;
            }
        } catch (UninitializedPropertyAccessException exception) {
            Context applicationContext = context.getApplicationContext();
            appSettings = new AppSettings(applicationContext);
        }
        // The configured scale is kept between 0.7 and 1.4. state.scrollRatio holds the scale
        // applied last, with null meaning 1.0. Equal values mean there is nothing to do.
        float f = CoroutineUtils.clamp(appSettings.uiScale(), 0.7f, 1.4f);
        Float f4 = this.state.scrollRatio;
        float applied = f4 != null ? f4 : 1.0f;
        if (f == applied) {
            return;
        }
        // The views already carry the last applied scale, so they are scaled by the ratio between
        // the two scales. For example, a setting of 1.2 after 0.8 was applied gives 1.5. A stored
        // 0 would make the ratio infinite, and an infinite, NaN or non-positive ratio falls back
        // to 1.0.
        float ratio = f / applied;
        Float f6 = ratio;
        if (Float.isInfinite(ratio) || Float.isNaN(ratio) || !(ratio > 0.0f)) {
            f6 = null;
        }
        ScaleProvider scaleProvider = ViewExtensions.createScaledResources(context, f6 != null ? f6.floatValue() : 1.0f);
        ImageView imageView = this.binding.ivSearch;
        SearchViewController.scaleSize(scaleProvider, imageView, true);
        SearchViewController.scaleMargins(scaleProvider, imageView, true, true, false);
        AppCompatEditText appCompatEditText = (AppCompatEditText) this.binding.tvQuery;
        SearchViewController.scaleSize(scaleProvider, appCompatEditText, false);
        SearchViewController.scaleMargins(scaleProvider, appCompatEditText, true, false, true);
        SearchViewController.scalePadding(scaleProvider, appCompatEditText, true, true, true, true);
        SearchViewController.scaleTextSize(scaleProvider, appCompatEditText);
        LinearLayout linearLayout = this.binding.panelInput;
        SearchViewController.scaleMargins(scaleProvider, linearLayout, false, true, false);
        ConstraintLayout constraintLayout = (ConstraintLayout) this.binding.panelResults;
        SearchViewController.scaleMargins(scaleProvider, constraintLayout, false, true, false);
        linearLayout = this.binding.panelKeyboard;
        SearchViewController.scaleMargins(scaleProvider, linearLayout, true, false, true);
        RecyclerView recyclerView = (RecyclerView) this.binding.recyclerKeys;
        SearchViewController.scaleMargins(scaleProvider, recyclerView, false, true, false);
        MaterialCardView materialCardView = (MaterialCardView) this.binding.btnClear;
        MaterialCardView materialCardView2 = this.binding.btnExtra;
        MaterialCardView materialCardView3 = (MaterialCardView) this.binding.btnSearch;
        MaterialCardView materialCardView4 = (MaterialCardView) this.binding.btnClearHistory;
        MaterialCardView sortCard = (MaterialCardView) this.binding.btnSort;
        // First pass over the five cards: the corner radius is scaled and kept at 0 or more, and
        // the stroke width is scaled with negatives turned into 0. Each value is written only when
        // it changed.
        MaterialCardView[] materialCards = new MaterialCardView[]{materialCardView, materialCardView2, materialCardView3, materialCardView4, sortCard};
        List<MaterialCardView> buttons = (List<MaterialCardView>) CollectionsKt2.listOf(materialCards);
        Iterator<MaterialCardView> iterator = buttons.iterator();
        while (iterator.hasNext()) {
            MaterialCardView materialCardView5 = iterator.next();
            float f7 = CoroutineUtils.coerceAtLeast(scaleProvider.scaleFloat(materialCardView5.getRadius(), 0.0f), 0.0f);
            if (materialCardView5.getRadius() != f7) {
                materialCardView5.setRadius(f7);
            }
            int n = scaleProvider.scaleInt(materialCardView5.getStrokeWidth(), 0);
            int n2 = n < 0 ? 0 : n;
            if (materialCardView5.getStrokeWidth() == n2) continue;
            materialCardView5.setStrokeWidth(n2);
        }
        // Second pass over the same five cards: only fixed heights are scaled, because the width
        // flag is false.
        materialCards = new MaterialCardView[]{materialCardView, materialCardView2, materialCardView3, materialCardView4, sortCard};
        buttons = (List<MaterialCardView>) CollectionsKt2.listOf(materialCards);
        Iterator<MaterialCardView> iterator2 = buttons.iterator();
        while (iterator2.hasNext()) {
            SearchViewController.scaleSize(scaleProvider, iterator2.next(), false);
        }
        SearchViewController.scaleMargins(scaleProvider, materialCardView, false, false, true);
        SearchViewController.scaleMargins(scaleProvider, materialCardView3, false, true, false);
        SearchViewController.scaleMargins(scaleProvider, materialCardView4, false, true, false);
        SearchViewController.scaleMargins(scaleProvider, sortCard, false, false, true);
        // The first child of the clear, extra, search and clear-history cards has its text scaled
        // only when it is a TextView. The sort card's first child is a layout holding an icon, so
        // it is handled separately below.
        View view = materialCardView.getChildAt(0);
        TextView textView = view instanceof TextView ? (TextView) view : null;
        if (textView != null) {
            SearchViewController.scaleTextSize(scaleProvider, textView);
        }
        view = materialCardView2.getChildAt(0);
        textView = view instanceof TextView ? (TextView) view : null;
        if (textView != null) {
            SearchViewController.scaleTextSize(scaleProvider, textView);
        }
        view = materialCardView3.getChildAt(0);
        textView = view instanceof TextView ? (TextView) view : null;
        if (textView != null) {
            SearchViewController.scaleTextSize(scaleProvider, textView);
        }
        view = materialCardView4.getChildAt(0);
        textView = view instanceof TextView ? (TextView) view : null;
        if (textView != null) {
            SearchViewController.scaleTextSize(scaleProvider, textView);
        }
        linearLayout = this.binding.panelHistory;
        SearchViewController.scaleMargins(scaleProvider, linearLayout, false, false, true);
        RecyclerView recyclerView2 = (RecyclerView) this.binding.recyclerSuggest;
        SearchViewController.scalePadding(scaleProvider, recyclerView2, false, true, false, false);
        recyclerView2 = (RecyclerView) this.binding.recyclerHot;
        SearchViewController.scalePadding(scaleProvider, recyclerView2, false, true, false, false);
        SearchViewController.scaleMargins(scaleProvider, recyclerView2, false, false, true);
        UserScaleTabLayout userScaleTabLayout = (UserScaleTabLayout) this.binding.tabLayout;
        SearchViewController.scaleMargins(scaleProvider, userScaleTabLayout, true, false, true);
        // Inside the sort card, the inner layout gets its left and right padding scaled. Its first
        // child, if it is an ImageView, has both dimensions and its end margin scaled.
        view = sortCard.getChildAt(0);
        ViewGroup viewGroup = view instanceof ViewGroup ? (ViewGroup) view : null;
        if (viewGroup != null) {
            SearchViewController.scalePadding(scaleProvider, viewGroup, true, false, true, false);
            view = viewGroup.getChildAt(0);
            ImageView sortIcon = view instanceof ImageView ? (ImageView) view : null;
            if (sortIcon != null) {
                SearchViewController.scaleSize(scaleProvider, sortIcon, true);
                SearchViewController.scaleMargins(scaleProvider, sortIcon, false, false, true);
            }
        }
        TextView sortText = this.binding.tvSort;
        SearchViewController.scaleTextSize(scaleProvider, sortText);
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) this.binding.swipeRefresh;
        SearchViewController.scaleMargins(scaleProvider, swipeRefreshLayout, true, false, true);
        RecyclerView resultsView = (RecyclerView) this.binding.recyclerResults;
        SearchViewController.scalePadding(scaleProvider, resultsView, false, true, false, false);
        TextView placeholder = this.binding.tvResultsPlaceholder;
        SearchViewController.scaleMargins(scaleProvider, placeholder, false, true, false);
        SearchViewController.scaleTextSize(scaleProvider, placeholder);
        // The new scale is recorded only after every view has been rescaled. Without this, the
        // next call would apply the same ratio again and grow or shrink the views a second time.
        this.state.scrollRatio = f;
    }

    /**
     * findContainingViewHolder returns null when the focused view is not inside the results list,
     * so focus elsewhere stores nothing. NO_POSITION (-1) is skipped as well. Otherwise the row's
     * adapter position becomes the page token for the current type.
     */
    public final void rememberFocusedResult() {
        Activity activity = this.fragment.getActivity();
        if (activity != null) {
            View currentFocus = activity.getCurrentFocus();
            if (currentFocus != null) {
                RecyclerView recyclerView = (RecyclerView) this.binding.recyclerResults;
                int typeIndex = this.state.typeIndex;
                RecyclerView.ViewHolder viewHolder = recyclerView.findContainingViewHolder(currentFocus);
                if (viewHolder != null) {
                    int position = viewHolder.getBindingAdapterPosition();
                    if (position != -1) {
                        this.state.setPageToken(typeIndex, position);
                    }
                }
            }
        }
    }

    /**
     * Ordinals 1 and 2 share recommendAdapter, so clearing either one empties the list shown for
     * both. An unknown ordinal is ignored here, whereas adapterFor throws for it.
     */
    public final void clearAdapterItems(int n) {
        int n2 = SearchState.typeForCode(n).ordinal();
        List emptyList = EmptyLists.INSTANCE;
        switch (n2) {
            case 0: {
                ((FeedAdapter) this.adapters.feedAdapter).setItems(emptyList);
                return;
            }
            case 1:
            case 2: {
                ((RecommendAdapter) this.adapters.recommendAdapter).setItems(emptyList);
                return;
            }
            case 3: {
                ((RecommendAdapter) this.adapters.altRecommendAdapter).setItems(emptyList);
                return;
            }
            case 4: {
                ((MixedListAdapter) this.adapters.mixedListAdapter).setItems(emptyList);
                return;
            }
            default: {
                return;
            }
        }
    }

    /**
     * Posting the task makes it run after any pending layout of the key grid.
     */
    public final void scrollKeysIntoView() {
        RecyclerView recyclerView = (RecyclerView) this.binding.recyclerKeys;
        recyclerView.post(new RecyclerFocusTask(this, recyclerView, 0));
    }

    /**
     * The index is clamped to the adapter's range: with 5 items, 9 becomes 4 and -2 becomes 0.
     * scrollToPosition brings the row into layout first, and the posted task then works on the
     * laid-out row. The method returns false when there is no adapter or no items, so a caller can
     * fall back to something else.
     */
    public final boolean scrollSuggestTo(int n) {
        RecyclerView.Adapter adapter = ((RecyclerView) this.binding.recyclerSuggest).getAdapter();
        if (adapter != null) {
            int n2 = adapter.getItemCount();
            if (n2 <= 0) {
                return false;
            }
            int index = CoroutineUtils.coerceIn(n, 0, n2 - 1);
            RecyclerView recyclerView = (RecyclerView) this.binding.recyclerSuggest;
            recyclerView.scrollToPosition(index);
            recyclerView.post(new RecyclerFocusPositionTask(this, recyclerView, index, 0));
            return true;
        }
        return false;
    }

    /**
     * Same clamp, scroll and post sequence as scrollSuggestTo, but on the hot-keyword list.
     */
    public final boolean scrollHotTo(int n) {
        RecyclerView.Adapter adapter = ((RecyclerView) this.binding.recyclerHot).getAdapter();
        if (adapter != null) {
            int n2 = adapter.getItemCount();
            if (n2 <= 0) {
                return false;
            }
            int index = CoroutineUtils.coerceIn(n, 0, n2 - 1);
            RecyclerView recyclerView = (RecyclerView) this.binding.recyclerHot;
            recyclerView.scrollToPosition(index);
            recyclerView.post(new RecyclerFocusPositionTask(this, recyclerView, index, 1));
            return true;
        }
        return false;
    }

    /**
     * Same clamp, scroll and post sequence, but on the key grid.
     */
    public final boolean scrollKeysTo(int n) {
        RecyclerView.Adapter adapter = ((RecyclerView) this.binding.recyclerKeys).getAdapter();
        if (adapter != null) {
            int n2 = adapter.getItemCount();
            if (n2 <= 0) {
                return false;
            }
            int index = CoroutineUtils.coerceIn(n, 0, n2 - 1);
            RecyclerView recyclerView = (RecyclerView) this.binding.recyclerKeys;
            recyclerView.scrollToPosition(index);
            recyclerView.post(new RecyclerFocusPositionTask(this, recyclerView, index, 2));
            return true;
        }
        return false;
    }

    /**
     * Targets the last suggestion, index count − 1, and returns false for a missing adapter or an
     * empty list.
     */
    public final boolean scrollSuggestToLast() {
        RecyclerView.Adapter adapter = ((RecyclerView) this.binding.recyclerSuggest).getAdapter();
        if (adapter != null) {
            int n = adapter.getItemCount();
            if (n <= 0) {
                return false;
            }
            int n2 = n - 1;
            RecyclerView recyclerView = (RecyclerView) this.binding.recyclerSuggest;
            recyclerView.scrollToPosition(n2);
            recyclerView.post(new RecyclerFocusPositionTask(this, recyclerView, n2, 3));
            return true;
        }
        return false;
    }

    /**
     * Uses state.pageNumber as the key index. If the key grid has no adapter or no items, it falls
     * back to the posted key-grid task. The result reports whether the direct scroll happened.
     */
    public final boolean scrollToSavedPosition() {
        boolean bl = this.scrollKeysTo(this.state.pageNumber);
        if (!bl) {
            this.scrollKeysIntoView();
        }
        return bl;
    }

    /**
     * Refills the hot adapter's list in place and notifies a full data-set change.
     */
    public final void setKeywords(List keywords) {
        MixedListAdapter mixedListAdapter = (MixedListAdapter) this.adapters.hotAdapter;
        ArrayList items = mixedListAdapter.items;
        items.clear();
        items.addAll(keywords);
        mixedListAdapter.notifyDataSetChanged();
    }

    /**
     * The tab layout's first child is the strip holding the tab views. When no tab is selected,
     * the position is -1, which maps to 0. The method returns false if the strip or the tab at
     * that index is missing.
     */
    public final boolean focusTabGroup() {
        View child = ((UserScaleTabLayout) this.binding.tabLayout).getChildAt(0);
        ViewGroup group = child instanceof ViewGroup ? (ViewGroup) child : null;
        if (group == null) {
            return false;
        }
        Integer n = ((UserScaleTabLayout) this.binding.tabLayout).getSelectedTabPosition();
        n = n >= 0 ? n : null;
        int n2 = n != null ? n : 0;
        View tab = group.getChildAt(n2);
        if (tab == null) {
            return false;
        }
        tab.requestFocus();
        return true;
    }

    /**
     * Visibility 0 is VISIBLE, so a panel that is INVISIBLE or GONE counts as hidden.
     */
    public final boolean isResultsVisible() {
        return ((ConstraintLayout) this.binding.panelResults).getVisibility() == 0;
    }

    /**
     * Returns true when back is consumed. It acts only while isEmpty or isError is set and the
     * fragment is added and resumed. If the results panel is hidden, the flags are cleared and
     * back passes through.
     */
    public final boolean handleBack() {
        SearchState state = this.state;
        if (!state.isEmpty && !state.isError) {
            return false;
        }
        SearchFragment host = this.fragment;
        if (!host.isAdded() || !host.isResumed()) {
            return false;
        }
        if (!this.isResultsVisible()) {
            state.resetFlags();
            return false;
        }
        Activity activity = host.getActivity();
        Integer focusedPosition = null;
        View currentFocus = activity != null ? activity.getCurrentFocus() : null;
        SearchBinding searchBinding = this.binding;
        boolean inResults = false;
        // Walks up the parent chain from the focused view to find out whether focus is inside the
        // results list. The loop below does the same for the tab layout.
        if (currentFocus != null) {
            RecyclerView results = (RecyclerView) searchBinding.recyclerResults;
            View view = currentFocus;
            while (view != null) {
                if (view == results) {
                    inResults = true;
                    break;
                }
                ViewParent parent = view.getParent();
                view = parent instanceof View ? (View) parent : null;
            }
        }
        boolean inTabs = false;
        if (currentFocus != null) {
            UserScaleTabLayout tabs = (UserScaleTabLayout) searchBinding.tabLayout;
            View view = currentFocus;
            while (view != null) {
                if (view == tabs) {
                    inTabs = true;
                    break;
                }
                ViewParent parent = view.getParent();
                view = parent instanceof View ? (View) parent : null;
            }
        }
        // An isEmpty flag with focus outside both the tabs and the results list is dropped. If
        // isError is not set either, back then passes through.
        if (state.isEmpty && !inTabs && !inResults) {
            state.isEmpty = false;
        }
        if (!state.isEmpty && !state.isError) {
            return false;
        }
        RecyclerView.Adapter adapter = ((RecyclerView) searchBinding.recyclerResults).getAdapter();
        if (adapter != null && adapter.getItemCount() > 0) {
            RecyclerView recyclerView = (RecyclerView) searchBinding.recyclerResults;
            FocusStateCondition focusStateCondition = new FocusStateCondition(this, 1);
            int n3 = adapter.getItemCount();
            int n;
            // The target row n is the saved page token for the current type only when isError is
            // set without isEmpty. The token is clamped to the list, so a token of 12 with 8 items
            // gives 7. In every other case n is 0.
            if (!state.isEmpty && state.isError) {
                int typeIndex = state.typeIndex;
                Integer saved = null;
                if (typeIndex >= 0) {
                    int[] pageTokens = state.pageTokens;
                    if (typeIndex < pageTokens.length) {
                        int token = pageTokens[typeIndex];
                        if (token >= 0) {
                            saved = token;
                        }
                    }
                }
                if (saved != null) {
                    n = CoroutineUtils.coerceIn(saved, 0, n3 - 1);
                } else {
                    n = 0;
                }
            } else {
                n = 0;
            }
            // When focus is already on a results row, back passes through in two cases: when
            // isError is not set, or when that row is the target n. The row's position is saved
            // and the flags are cleared first. Otherwise focus is moved to n with retries, and
            // back is consumed.
            if (inResults && currentFocus != null && !currentFocus.equals(recyclerView)) {
                RecyclerView.ViewHolder viewHolder = recyclerView.findContainingViewHolder(currentFocus);
                if (viewHolder != null) {
                    int position = viewHolder.getBindingAdapterPosition();
                    if (position != -1) {
                        focusedPosition = position;
                    }
                }
                if (!state.isError || focusedPosition != null && focusedPosition.intValue() == n) {
                    if (focusedPosition != null) {
                        state.setPageToken(state.typeIndex, focusedPosition.intValue());
                    }
                    state.resetFlags();
                    return false;
                }
            }
            ViewExtensions.focusItemWithRetry(recyclerView, n, false, focusStateCondition, new SelectionToggle(n, this, 6));
            return true;
        }
        // With no results to focus, the placeholder takes focus, the flags are cleared, and back
        // is still consumed.
        searchBinding.tvResultsPlaceholder.requestFocus();
        state.resetFlags();
        return true;
    }

    /**
     * state.selectedSeason is the index to focus. Nothing happens unless the fragment is resumed,
     * the type is Bangumi or Media, the results panel is visible and the list has items. The index
     * is clamped to the list, then focused through a posted task after layout.
     */
    public final void scrollResultsToPending() {
        Integer n = this.state.selectedSeason;
        if (n == null) {
            return;
        }
        int position = n;
        if (!this.fragment.isResumed()) {
            return;
        }
        SearchType searchType = SearchState.typeForCode(this.state.typeIndex);
        if (searchType != SearchType.Bangumi && searchType != SearchType.Media) {
            return;
        }
        if (!this.isResultsVisible()) {
            return;
        }
        RecyclerView.Adapter adapter = ((RecyclerView) this.binding.recyclerResults).getAdapter();
        if (adapter == null) {
            return;
        }
        if (adapter.getItemCount() <= 0) {
            return;
        }
        int index = CoroutineUtils.coerceIn(position, 0, adapter.getItemCount() - 1);
        RecyclerView recyclerView = (RecyclerView) this.binding.recyclerResults;
        recyclerView.post(new RecyclerFocusPositionTask(this, recyclerView, index, 4));
    }

    /**
     * The counterpart of transitionToResults. hasMore is cleared, the results panel becomes GONE
     * and the input panel VISIBLE.
     */
    public final void showHistoryPanel() {
        this.state.hasMore = false;
        ((ConstraintLayout) this.binding.panelResults).setVisibility(8);
        this.binding.panelInput.setVisibility(0);
    }

    /**
     * Ordinals 1 and 2 share recommendAdapter. Any ordinal outside 0–4 throws PlayerException,
     * unlike clearAdapterItems, which ignores it.
     */
    public final RecyclerView.Adapter adapterFor(int n) {
        int ordinal = SearchState.typeForCode(n).ordinal();
        switch (ordinal) {
            case 0: {
                return (FeedAdapter) this.adapters.feedAdapter;
            }
            case 1:
            case 2: {
                return (RecommendAdapter) this.adapters.recommendAdapter;
            }
            case 3: {
                return (RecommendAdapter) this.adapters.altRecommendAdapter;
            }
            case 4: {
                return (MixedListAdapter) this.adapters.mixedListAdapter;
            }
            default: {
                throw new PlayerException();
            }
        }
    }

    /**
     * For ordinals 1 and 2, the span comes from pgcGridSpan, clamped to 1–6. For the other
     * ordinals, a positive column setting is used, clamped to 1–6; otherwise the screen width in
     * dp decides. For example, 1920px at density 2.0 is 960dp, which gives 3. A width of 1100dp or
     * more gives 4, and less than 800dp gives 2. Uninitialized prefs are not caught here.
     */
    public final int spanCountFor(int n) {
        switch (SearchState.typeForCode(n).ordinal()) {
            case 1:
            case 2: {
                AppSettings appSettings = AppSession.prefs;
                if (appSettings == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                return CoroutineUtils.coerceIn(appSettings.pgcGridSpan(), 1, 6);
            }
            default: {
                DisplayMetrics displayMetrics = ((ConstraintLayout) this.binding.root).getResources().getDisplayMetrics();
                float f = displayMetrics.widthPixels / displayMetrics.density;
                AppSettings appSettings = AppSession.prefs;
                if (appSettings == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                int configured = appSettings.getGridColumns();
                if (configured > 0) {
                    return CoroutineUtils.coerceIn(configured, 1, 6);
                }
                if (f >= 1100.0f) {
                    return 4;
                }
                if (f >= 800.0f) {
                    return 3;
                }
                return 2;
            }
        }
    }

    /**
     * Does nothing unless the results panel is visible, which is why transitionToResults shows the
     * panel before calling it. Setting the adapter before reading it back means the scroll below
     * uses this type's item count.
     */
    public final void showResults(int n) {
        if (!this.isResultsVisible()) {
            return;
        }
        ((RecyclerView) this.binding.recyclerResults).setAdapter(this.adapterFor(n));
        RecyclerView recyclerView = (RecyclerView) this.binding.recyclerResults;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        GridLayoutManager gridLayoutManager = layoutManager instanceof GridLayoutManager ? (GridLayoutManager) layoutManager : null;
        if (gridLayoutManager != null) {
            gridLayoutManager.setSpanCount(this.spanCountFor(n));
        }
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null) {
            int n2 = adapter.getItemCount();
            if (n2 <= 0) {
                n2 = 0;
            } else {
                // Restores this type's saved row, clamped to the list: a token of 30 with 10 items
                // scrolls to 9. With no saved token, the list scrolls to 0.
                Integer n4 = null;
                if (n >= 0) {
                    int[] pageTokens = this.state.pageTokens;
                    if (n < pageTokens.length) {
                        int token = pageTokens[n];
                        if (token >= 0) {
                            n4 = token;
                        }
                    }
                }
                int n3 = n4 != null ? n4.intValue() : 0;
                n2 = CoroutineUtils.coerceIn(n3, 0, n2 - 1);
            }
            recyclerView.scrollToPosition(n2);
        }
        // Refreshes the sort label, hides the placeholder and shows the refresh container holding
        // the list.
        this.updatePlaceholder();
        this.binding.tvResultsPlaceholder.setVisibility(8);
        ((SwipeRefreshLayout) this.binding.swipeRefresh).setVisibility(0);
    }

    /**
     * Builds the page binding under the label "Search". It receives the feed adapter's snapshot
     * method, two focus conditions bound to this controller, a default item reference and a loader
     * bound to this controller.
     */
    public final DetailBinding createSearchPage() {
        kotlin.jvm.functions.Function0 snapshotRef = ((FeedAdapter) this.adapters.feedAdapter)::snapshot;
        FocusStateCondition focusStateCondition = new FocusStateCondition(this, 4);
        FocusStateCondition focusStateCondition2 = new FocusStateCondition(this, 5);
        ResultsLoader resultsLoader = new ResultsLoader(this, null);
        return ViewBindings.build("Search", snapshotRef, focusStateCondition, focusStateCondition2, PlaylistItemRefA.DEFAULT_INSTANCE_A, resultsLoader);
    }

    /** Shows the results panel in place of the input panel, with the current tab's list. */
    public final void transitionToResults() {
        // Set to true before the panel is shown; showHistoryPanel clears it again.
        this.state.hasMore = true;
        ((ConstraintLayout) this.binding.panelResults).setVisibility(0);
        this.showResults(this.state.typeIndex);
        // Focus in the input goes to the results list, not to the window's first view, so the
        // list's paging and its first page take it on; the list is set up first, so that no row
        // of an earlier search, which that removes, holds it.
        if (this.binding.panelInput.hasFocus()) {
            ((RecyclerView) this.binding.recyclerResults).requestFocus();
        }
        // The input panel is hidden only after focus has left it.
        this.binding.panelInput.setVisibility(8);
    }

    /** Empties the current tab's list and shows the label of its (new) sort order. */
    public final void resetResults() {
        this.clearAdapterItems(this.state.typeIndex);
        this.updatePlaceholder();
    }

    /** Focus order of the input row: down from the query goes to the keys, up from the tabs to the query. */
    public final void setupFocusOrder() {
        ((AppCompatEditText) this.binding.tvQuery).setNextFocusDownId(((RecyclerView) this.binding.recyclerKeys).getId());
        ((UserScaleTabLayout) this.binding.tabLayout).setNextFocusUpId(((AppCompatEditText) this.binding.tvQuery).getId());
    }
}
