/*
 * Listens for global focus changes and acts on the owner that mode selects, with target cast to
 * that owner's type. Mode 0 tells a PagingController when its RecyclerView itself gains or loses
 * focus. Mode 1 tells UpDetailActivity when focus lands inside its recycler. Mode 2 updates a
 * SearchRenderer's LoadPageCoroutine state for the top button and for its left and right lists,
 * and any other mode records content focus in MainActivity. view is the previously focused view
 * and view2 the newly focused one; either may be null.
 */
package app.actions;

import android.os.SystemClock;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import app.up.detail.MixedListAdapter;
import g2.UpDetailBinding;
import blbl.cat3399.feature.following.UpDetailActivity;
import blbl.cat3399.ui.MainActivity;
import app.keys.AppSession;
import kotlin.jvm.internal.Intrinsics;
import app.settings2.LoadPageCoroutine;
import app.settings2.UserId;
import render.SearchRenderer;
import app.settings.AppSettings;
import binding.SettingsBinding;

import java.lang.ref.WeakReference;

public final class FocusChangeListener implements ViewTreeObserver.OnGlobalFocusChangeListener {
    public final int mode;
    /**
     * Must be the owner type that mode expects; a mismatch fails with a ClassCastException on the
     * first callback.
     */
    public final Object target;

    public FocusChangeListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onGlobalFocusChanged(View view, View view2) {
        switch (this.mode) {
            case 0: {
                PagingController popupItem = (PagingController) target;
                if (!popupItem.attached) return;
                RecyclerView recyclerView = popupItem.recyclerView;
                // Only focus on the list view itself counts, not focus on its items: gaining it
                // calls saveHighlight, losing it calls restoreHighlight.
                if (view2 == recyclerView) popupItem.saveHighlight();
                else if (view == recyclerView) popupItem.restoreHighlight();
                return;
            }
            case 1: {
                UpDetailActivity upDetailActivity = (UpDetailActivity) target;
                if (view2 == null) return;
                UpDetailBinding binding = upDetailActivity.binding;
                // An unset binding throws the Kotlin uninitialized-property exception out of this
                // callback.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                RecyclerView recycler = binding.recycler;
                View v = view2;
                // Walks up from the new focus, so focus on the recycler or on any descendant calls
                // onRecyclerFocused.
                while (v != null) {
                    if (v == recycler) {
                        upDetailActivity.onRecyclerFocused();
                        return;
                    }
                    ViewParent parent = v.getParent();
                    v = parent instanceof View ? (View) parent : null;
                }
                return;
            }
            case 2: {
                SearchRenderer controller = (SearchRenderer) target;
                if (view2 == null) return;
                SettingsBinding panels = controller.activity.binding;
                // Focus on the top button increments state.position, clears pendingFocusId and
                // turns restoreEnabled off.
                boolean pp = view2.equals((ImageButton) panels.topButton);
                LoadPageCoroutine state = (LoadPageCoroutine) controller.state;
                if (!pp) {
                    RecyclerView recyclerView2 = (RecyclerView) panels.recyclerLeft;
                    boolean w = false;
                    View v = view2;
                    // Checks whether the new focus is the left list itself or lies inside it.
                    while (v != null) {
                        if (v == recyclerView2) {
                            w = true;
                            break;
                        }
                        ViewParent parent = v.getParent();
                        v = parent instanceof View ? (View) parent : null;
                    }
                    if (w) {
                        // Every focus in the left list increments state.position and clears
                        // pendingFocusId. A known adapter position (not -1,
                        // RecyclerView.NO_POSITION) becomes lastFocusedIndex.
                        ++state.position;
                        state.pendingFocusId = null;
                        RecyclerView.ViewHolder holder = recyclerView2.findContainingViewHolder(view2);
                        if (holder == null) return;
                        int position = holder.getAdapterPosition();
                        Integer value2 = position;
                        if (position == -1) value2 = null;
                        if (value2 != null) {
                            int value3 = value2.intValue();
                            state.lastFocusedIndex = value3;
                            Integer pending = state.pendingLeft;
                            // pendingLeft is cleared only once focus reaches the position it
                            // names.
                            if (pending == null || pending.intValue() != value3) return;
                            state.pendingLeft = null;
                        }
                        return;
                    }
                    RecyclerView recyclerView3 = (RecyclerView) panels.recyclerRight;
                    View right = view2;
                    while (right != null) {
                        if (right == recyclerView3) {
                            View itemView = recyclerView3.findContainingItemView(view2);
                            // Right-list items are identified by a UserId tag on the item view, or
                            // on the focused view itself when it is not inside an item.
                            Object value4 = (itemView != null ? itemView : view2).getTag();
                            UserId userId = value4 instanceof UserId ? (UserId) value4 : null;
                            // Only a UserId still present in rightAdapter counts. Its id is
                            // remembered for the section under selectedIndex when that index is
                            // non-negative.
                            if (userId != null && ((MixedListAdapter) controller.rightAdapter).findPositionById(userId) != -1) {
                                ++state.position;
                                int current = state.selectedIndex;
                                if (current >= 0) {
                                    state.focusedIdBySection.put(current, userId);
                                }
                                state.pendingFocusId = null;
                            }
                            return;
                        }
                        ViewParent parent = right.getParent();
                        right = parent instanceof View ? (View) parent : null;
                    }
                    return;
                }
                ++state.position;
                state.pendingFocusId = null;
                state.restoreEnabled = false;
                return;
            }
            default: {
                MainActivity mainActivity = (MainActivity) target;
                if (view2 == null) {
                    return;
                }
                // Focus outside the content area is ignored.
                if (!mainActivity.isInContentArea(view2)) {
                    return;
                }
                // The WeakReference keeps the last content view without preventing its collection.
                mainActivity.lastContentFocus = new WeakReference<>(view2);
                mainActivity.lastContentFocusTime = SystemClock.uptimeMillis();
                // Only the first content focus after awaitingContentFocus was set increments
                // contentFocusCount and may call applyContentFocus(false).
                if (mainActivity.awaitingContentFocus) {
                    mainActivity.awaitingContentFocus = false;
                    mainActivity.contentFocusCount++;
                    AppSettings settings = AppSession.prefs;
                    // Unlike in BaseActivity, an unset AppSession.prefs is not caught here, so the
                    // exception leaves the callback.
                    if (settings == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    }
                    if (settings.autoFocusContent() && mainActivity.isInContentArea(view2)) {
                        mainActivity.applyContentFocus(false);
                    }
                }
                return;
            }
        }
    }
}
