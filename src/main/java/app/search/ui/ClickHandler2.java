/*
 * Handles clicks on the search screen. The integer kind chooses the action for the view the
 * listener is attached to: opening a filter dialog, clearing the stored history, clearing the
 * query, deleting one character, or submitting the search. Every branch reads or drives state
 * through the SearchController in screen.callbacks. The filter dialog hands the user's pick to an
 * OptionPicker whose kind matches the option list shown.
 */
package app.search.ui;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import app.keys.AppSession;
import app.settings.AppSettings;
import app.settings.dialog.DialogHelper;
import app.util.CollectionUtils;
import app.util.EmptyLists;
import app.util.Strings;
import kotlin.enums.EnumEntries;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Each instance serves one view, and kind is fixed at construction; any kind other than 0 to 3
 * submits the search.
 */
public final class ClickHandler2 implements View.OnClickListener {
    public final int kind;
    public final SearchViewController screen;

    public ClickHandler2(SearchViewController historyScreen, int kind) {
        this.kind = kind;
        this.screen = historyScreen;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                // Opens a single-choice dialog for the option that belongs to the current filter mode.
                SearchViewController historyScreen = this.screen;
                SearchController presenter = historyScreen.callbacks;
                Context context = historyScreen.fragment.getContext();
                // A null context makes the click do nothing, so no dialog is built without one.
                if (context != null) {
                    SearchState debugLogger = presenter.state;
                    // The filter type's ordinal picks the list: 0 shows SortOption bound to rank,
                    // 3 shows PendingAction bound to sourceType, and 4 shows TypeOption bound to
                    // sortOrder. Any other ordinal shows no dialog. The picker kinds 0, 1 and 2
                    // passed below must stay aligned with OptionPicker's branches for these same
                    // fields.
                    int ordinal = SearchState.typeForCode(debugLogger.typeIndex).ordinal();
                    if (ordinal != 0) {
                        if (ordinal != 3) {
                            if (ordinal == 4) {
                                EnumEntries options = TypeOption.ALL;
                                // Labels are built in enum order, so a label's position is the
                                // index OptionPicker later uses to look the option up in the same
                                // entries.
                                ArrayList labels = new ArrayList(CollectionUtils.sizeOrDefault(options));
                                Iterator iterator = options.iterator();
                                while (iterator.hasNext()) {
                                    labels.add(context.getString(((TypeOption) iterator.next()).labelRes));
                                }
                                // indexOf gives -1 when the current value is not among the
                                // entries, for example when it is null, and the dialog then
                                // preselects the first option.
                                int selected = options.indexOf(debugLogger.sortOrder);
                                if (selected < 0) {
                                    selected = 0;
                                }
                                Handler handler = DialogHelper.mainHandler;
                                String title = context.getString(2131820840);
                                DialogHelper.show(context, title, labels, selected, null, null, new OptionPicker(options, presenter, 2), 112);
                            }
                        } else {
                            EnumEntries options = PendingAction.ALL;
                            ArrayList labels = new ArrayList(CollectionUtils.sizeOrDefault(options));
                            Iterator iterator = options.iterator();
                            while (iterator.hasNext()) {
                                labels.add(context.getString(((PendingAction) iterator.next()).labelRes));
                            }
                            int selected = options.indexOf(debugLogger.sourceType);
                            if (selected < 0) {
                                selected = 0;
                            }
                            Handler handler = DialogHelper.mainHandler;
                            String title = context.getString(2131820840);
                            DialogHelper.show(context, title, labels, selected, null, null, new OptionPicker(options, presenter, 1), 112);
                        }
                    } else {
                        EnumEntries options = SortOption.ALL;
                        ArrayList labels = new ArrayList(CollectionUtils.sizeOrDefault(options));
                        Iterator iterator = options.iterator();
                        while (iterator.hasNext()) {
                            labels.add(context.getString(((SortOption) iterator.next()).labelRes));
                        }
                        int selected = options.indexOf(debugLogger.rank);
                        if (selected < 0) {
                            selected = 0;
                        }
                        Handler handler = DialogHelper.mainHandler;
                        String title = context.getString(2131820840);
                        DialogHelper.show(context, title, labels, selected, null, null, new OptionPicker(options, presenter, 0), 112);
                    }
                }
                break;
            }
            case 1: {
                // Clears the stored search history and refreshes the suggestions.
                SearchViewController historyScreen = this.screen;
                SearchController presenter = historyScreen.callbacks;
                AppSettings prefs = AppSession.prefs;
                // apply() updates the in-memory preferences at once and writes the removal to disk
                // asynchronously.
                prefs.prefs.edit().remove("search_history").apply();
                presenter.loadHistory();
                var emptyLists = EmptyLists.EMPTY;
                SearchState debugLogger = presenter.state;
                // history is set to the empty list just before rendering, so setSuggestions
                // receives an empty history together with the filtered suggestions for the current
                // query in sortKey.
                debugLogger.history = emptyLists;
                presenter.renderer.setSuggestions(presenter.filterHistory(debugLogger.sortKey), debugLogger.history);
                presenter.renderer.updateClearHistoryVisibility(debugLogger.sortKey);
                ((androidx.appcompat.widget.AppCompatEditText) presenter.renderer.binding.tvQuery).requestFocus();
                break;
            }
            case 2: {
                SearchViewController historyScreen = this.screen;
                // An empty keyword clears the query text.
                historyScreen.callbacks.setKeyword("");
                break;
            }
            case 3: {
                // Removes the last character of the query.
                SearchViewController historyScreen = this.screen;
                String query = historyScreen.state.sortKey;
                // An empty query leaves everything unchanged. For example, "cat" has length 3, so
                // take(2) gives "ca", which becomes the new keyword.
                if (query.length() > 0) {
                    int length = query.length() - 1;
                    String shortened = Strings.take(length >= 0 ? length : 0, query);
                    historyScreen.callbacks.setKeyword(shortened);
                }
                break;
            }
            default: {
                SearchViewController historyScreen = this.screen;
                historyScreen.callbacks.submitSearch();
                break;
            }
        }
    }
}
