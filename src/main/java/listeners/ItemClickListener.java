/*
 * Forwards a click to the callback with the bound item's keyword. The clicked view is not read, so
 * every click gives the keyword of the item passed at construction. A row that shows another
 * suggestion needs a new listener.
 */
package listeners;

import android.view.View;

import app.search.ui.SearchSuggestionItem;

import kotlin.jvm.functions.Function1;

/** Click on a search suggestion row (kind 4): hands the row's keyword to the callback. */
public final class ItemClickListener implements View.OnClickListener {
    public final int kind;
    public final Function1 callback;
    public final SearchSuggestionItem item;

    public ItemClickListener(int kind, Function1 callback, SearchSuggestionItem item) {
        this.kind = kind;
        this.callback = callback;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        callback.invoke(item.keyword);
    }
}
