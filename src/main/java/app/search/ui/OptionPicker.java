/*
 * Applies the choice made in a single-choice filter dialog to the search state. kind selects the
 * field: 0 stores a SortOption in rank, 1 a PendingAction in sourceType, and any other kind a
 * TypeOption in sortOrder. These match the picker kinds ClickHandler2 passes for the same option
 * lists.
 */
package app.search.ui;

import app.util.ListUtils;
import kotlin.Unit;
import kotlin.enums.EnumEntries;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class OptionPicker extends Lambda implements Function2 {
    public final int kind;
    public final EnumEntries options;
    public final SearchController controller;

    public OptionPicker(EnumEntries options, SearchController presenter, int kind) {
        super(2);
        this.kind = kind;
        this.options = options;
        this.controller = presenter;
    }

    /** Applies the option picked at the given index and reloads the results when it changed. */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only the first argument, the picked index, is read; the second is ignored.
        int index = ((Number) obj).intValue();
        switch (this.kind) {
            case 0: {
                // getOrNull yields null for an index outside the entries, such as -1, and the pick
                // is then ignored.
                SortOption sortOption = (SortOption) ListUtils.getOrNull(index, this.options);
                if (sortOption != null) {
                    SearchController presenter = this.controller;
                    SearchState debugLogger = presenter.state;
                    // Re-selecting the current option changes nothing. A new value is stored
                    // first, then the results are reset and the search restarted, so the state
                    // already holds the new value when restartSearch runs.
                    if (sortOption != debugLogger.rank) {
                        debugLogger.rank = sortOption;
                        presenter.renderer.resetResults();
                        presenter.restartSearch();
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                PendingAction pendingAction = (PendingAction) ListUtils.getOrNull(index, this.options);
                if (pendingAction != null) {
                    SearchController presenter = this.controller;
                    SearchState debugLogger = presenter.state;
                    if (pendingAction != debugLogger.sourceType) {
                        debugLogger.sourceType = pendingAction;
                        presenter.renderer.resetResults();
                        presenter.restartSearch();
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                TypeOption typeOption = (TypeOption) ListUtils.getOrNull(index, this.options);
                if (typeOption != null) {
                    SearchController presenter = this.controller;
                    SearchState debugLogger = presenter.state;
                    if (typeOption != debugLogger.sortOrder) {
                        debugLogger.sortOrder = typeOption;
                        presenter.renderer.resetResults();
                        presenter.restartSearch();
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
