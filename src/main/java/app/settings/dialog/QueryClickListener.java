/*
 * Click handler for the search query field: it forwards to
 * SearchViewController.showKeyboardOnFocus with the shared editing flag and the input field.
 * editing is a Kotlin Ref box, so the value the controller sets is seen by every holder. kind is
 * stored, but onClick never reads it.
 */
package app.settings.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import app.search.ui.SearchViewController;

import kotlin.jvm.internal.Ref;

/** Click on the search query field (kind 5): turns on typing with the soft keyboard. */
public final class QueryClickListener implements View.OnClickListener {
    public final SearchViewController controller;
    public final Ref.BooleanRef editing;
    public final AppCompatEditText input;
    public final int kind;

    public QueryClickListener(SearchViewController controller, Ref.BooleanRef editing, AppCompatEditText input, int kind) {
        this.controller = controller;
        this.editing = editing;
        this.input = input;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        SearchViewController.showKeyboardOnFocus(editing, input, controller);
    }
}
