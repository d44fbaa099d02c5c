/*
 * Submits the search when the keyboard's search action fires, but only while the shared
 * imeEditMode flag is set. Otherwise it returns false, so the TextView falls back to its default
 * handling for the action.
 */
package app.search.ui;

import android.view.KeyEvent;
import android.widget.TextView;

import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Intrinsics;

public final class ImeActionListener implements TextView.OnEditorActionListener {
    /**
     * A mutable flag held by reference, so a change made after construction is seen on the next
     * action.
     */
    public final BooleanRef imeEditMode;
    public final SearchViewController owner;

    public ImeActionListener(BooleanRef booleanRef, SearchViewController searchViewController) {
        this.imeEditMode = booleanRef;
        this.owner = searchViewController;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        BooleanRef imeEditMode = this.imeEditMode;
        Intrinsics.checkNotNullParameter(imeEditMode, "$imeEditMode");
        SearchViewController owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        boolean handled = false;
        // 3 is EditorInfo.IME_ACTION_SEARCH. Other actions such as Done or Next are never consumed
        // here.
        boolean isSearchAction = actionId == 3;
        if (imeEditMode.element && isSearchAction) {
            owner.callbacks.submitSearch();
            handled = true;
        }
        return handled;
    }
}
