/*
 * onKey acts on key-down only and reads the shared editing box that showKeyboardOnFocus also
 * receives. The first confirm press, with editing false, starts typing; a later press, once
 * editing is true, submits.
 */
package app.up.detail;

import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import app.search.ui.SearchViewController;

import kotlin.jvm.internal.Ref;

/**
 * Keys on the search query field (kind 1): centre/enter starts typing (or, while typing, submits),
 * down leaves the field for the on-screen keys.
 */
public final class QueryKeyListener implements View.OnKeyListener {
    public final Ref.BooleanRef editing;
    public final SearchViewController controller;
    public final AppCompatEditText input;
    public final int kind;

    public QueryKeyListener(Ref.BooleanRef editing, SearchViewController controller, AppCompatEditText input, int kind) {
        this.editing = editing;
        this.controller = controller;
        this.input = input;
        this.kind = kind;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Key-up and other actions return false, so they reach the field untouched.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_NUMPAD_ENTER:
                if (editing.element) {
                    controller.callbacks.submitSearch();
                } else {
                    SearchViewController.showKeyboardOnFocus(editing, input, controller);
                }
                // Confirm keys are always consumed, so the field never handles them itself.
                return true;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                // Down is consumed only when scrollToSavedPosition returns true; otherwise the
                // normal focus search moves on.
                return controller.scrollToSavedPosition();
            default:
                return false;
        }
    }
}
