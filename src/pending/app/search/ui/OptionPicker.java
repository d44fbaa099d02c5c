package app.search.ui;

import app.util.ListUtils;
import kotlin.Unit;
import kotlin.enums.EnumEntries;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Each kind handles one option list: 0 is SortOption, 1 is PendingAction, and any other kind is
 * TypeOption. The options passed in must match the kind, or the cast fails.
 */
public final class OptionPicker extends Lambda implements Function2 {
    public final int kind;
    public final EnumEntries options;
    public final SearchPresenter controller;

    public OptionPicker(EnumEntries options, SearchPresenter presenter, int kind) {
        super(2);
        this.kind = kind;
        this.options = options;
        this.controller = presenter;
    }

    /** Applies the option picked at the given index and reloads the results when it changed. */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        int index = ((Number) obj).intValue();
        switch (this.kind) {
            case 0: {
                // An index outside the list yields null, and then nothing changes.
                SortOption sortOption = (SortOption) ListUtils.getOrNull(index, this.options);
                if (sortOption != null) {
                    SearchPresenter presenter = this.controller;
                    DebugLogger debugLogger = presenter.logger;
                    // Picking the option that is already active does not clear or reload the
                    // results.
                    if (sortOption != debugLogger.sortOption) {
                        debugLogger.sortOption = sortOption;
                        // The old results are cleared before refresh, so pages of the new order
                        // are not appended to the old ones.
                        presenter.getScreen().resetResults();
                        presenter.refresh();
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                PendingAction pendingAction = (PendingAction) ListUtils.getOrNull(index, this.options);
                if (pendingAction != null) {
                    SearchPresenter presenter = this.controller;
                    DebugLogger debugLogger = presenter.logger;
                    if (pendingAction != debugLogger.pendingAction) {
                        debugLogger.pendingAction = pendingAction;
                        presenter.getScreen().resetResults();
                        presenter.refresh();
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                TypeOption typeOption = (TypeOption) ListUtils.getOrNull(index, this.options);
                if (typeOption != null) {
                    SearchPresenter presenter = this.controller;
                    DebugLogger debugLogger = presenter.logger;
                    if (typeOption != debugLogger.typeOption) {
                        debugLogger.typeOption = typeOption;
                        presenter.getScreen().resetResults();
                        presenter.refresh();
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
