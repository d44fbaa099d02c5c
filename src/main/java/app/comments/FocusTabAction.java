/*
 * Answers focus-navigation queries for one of the two comment lists of a SearchScreen, chosen by
 * kind. As the SearchScreen constructor wires them, 0 serves the thread list and any other value
 * serves the comments list. Moving down asks the screen for the next page of that list. Moving up
 * from the comments list hands focus to the sort tab that is currently selected.
 */
package app.comments;

import app.actions.FocusNavigator;

public final class FocusTabAction implements FocusNavigator {
    /**
     * 0 selects the thread list and videoState; every other value selects the comments list and
     * imageSearchState.
     */
    public final int kind;
    public final SearchScreen screen;

    public FocusTabAction(SearchScreen searchScreen, int i) {
        this.kind = i;
        this.screen = searchScreen;
    }

    private final void noop() {
    }

    private final void idle() {
    }

    @Override // app.actions.FocusNavigator
    public final boolean canMoveDown() {
        // Moving down stays possible while the matching ReplyState is not marked finished, so the
        // last page ends downward movement.
        switch (this.kind) {
            case 0:
                return !this.screen.videoState.finished;
            default:
                return !this.screen.imageSearchState.finished;
        }
    }

    @Override // app.actions.FocusNavigator
    public final boolean moveUp() {
        switch (this.kind) {
            case 0:
                return false;
            default:
                SearchScreen searchScreen = this.screen;
                // mode 0 is the state in which updateSortTabs marks sortNew selected, so focus
                // lands on whichever tab is highlighted; returning true reports the move as
                // handled.
                int i = searchScreen.mode;
                CommentsPanelViews commentsPanelViews = searchScreen.binding;
                (i == 0 ? commentsPanelViews.sortNew : commentsPanelViews.sortHot).requestFocus();
                return true;
        }
    }

    @Override // app.actions.FocusNavigator
    public final void moveDown() {
        switch (this.kind) {
            case 0:
                SearchScreen.loadNextVideoPage(this.screen);
                return;
            default:
                SearchScreen.loadNextImagePage(this.screen);
                return;
        }
    }

    @Override // app.actions.FocusNavigator
    public final boolean moveLeft() {
        switch (this.kind) {
            case 0:
                return false;
            default:
                return false;
        }
    }

    @Override // app.actions.FocusNavigator
    public final void moveRight() {
        switch (this.kind) {
            case 0:
                return;
            default:
                return;
        }
    }
}
