/*
 * Turns each finished edit of the search query field into the controller's new search keyword
 * through its callbacks. Only afterTextChanged acts; the other two TextWatcher hooks are left
 * empty, so partial edits report nothing.
 */
package app.search.text;

import android.text.Editable;
import android.text.TextWatcher;

import app.search.ui.SearchViewController;

/** Text watcher of the search query field (kind 1): typed text becomes the search keyword. */
public final class SearchTextWatcher implements TextWatcher {
    public final SearchViewController controller;
    public final int kind;

    public SearchTextWatcher(SearchViewController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Text put into the field from state is not typed text.
        if (controller.updatingText) {
            return;
        }
        // A null Editable is sent as "" so setKeyword never receives null.
        controller.callbacks.setKeyword(s != null ? s.toString() : "");
    }
}
