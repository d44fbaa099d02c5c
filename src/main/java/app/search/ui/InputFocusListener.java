/*
 * When the query input loses focus, posts a DeferredTabSync to the input's message queue instead
 * of acting inline. The work therefore runs on a later pass, after this focus callback has
 * returned. Gaining focus does nothing.
 */
package app.search.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import app.ui.scroll.DeferredTabSync;

import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Intrinsics;

public final class InputFocusListener implements View.OnFocusChangeListener {
    public final AppCompatEditText input;
    public final SearchViewController owner;
    public final BooleanRef imeEditMode;

    public InputFocusListener(BooleanRef booleanRef, AppCompatEditText appCompatEditText, SearchViewController searchViewController) {
        this.input = appCompatEditText;
        this.owner = searchViewController;
        this.imeEditMode = booleanRef;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        View input = this.input;
        Intrinsics.checkNotNullParameter(input, "$input");
        SearchViewController owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        BooleanRef imeEditMode = this.imeEditMode;
        Intrinsics.checkNotNullParameter(imeEditMode, "$imeEditMode");
        if (!hasFocus) {
            // imeEditMode is passed as the same BooleanRef, so the task reads the flag's value
            // when it runs, not when it was posted. The arguments 16 and false are passed through
            // unchanged.
            input.post(new DeferredTabSync(owner, input, imeEditMode, 16, false));
        }
    }
}
