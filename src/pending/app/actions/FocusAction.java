package app.actions;

import app.binding.PlayerSource;
import app.category2.PagerTabFragment;
import app.category2.SearchViewModel;

import kotlin.jvm.functions.Function0;

/**
 * Focus steps picked by kind: 6 moves focus one row down in a paged list after its scroll (a
 * Runnable); 8 says whether a tabbed page still shows the same views and is resumed (a Function0);
 * 23 is the live area grid's way out of its list (a FocusNavigator).
 */
public final class FocusAction implements Runnable, Function0<Boolean>, FocusNavigator {
    public final int kind;
    public final Object owner;
    public final Object target;

    public FocusAction(PagingController controller, int kind) {
        this.kind = kind;
        this.owner = controller;
        this.target = null;
    }

    public FocusAction(int kind, PagerTabFragment fragment, PlayerSource binding) {
        this.kind = kind;
        this.owner = fragment;
        this.target = binding;
    }

    public FocusAction(SearchViewModel page, int kind) {
        this.kind = kind;
        this.owner = page;
        this.target = null;
    }

    @Override
    public void run() {
        PagingController.requestNextFocus((PagingController) owner);
    }

    @Override
    public Boolean invoke() {
        PagerTabFragment fragment = (PagerTabFragment) owner;
        return fragment._binding == target && fragment.isResumed();
    }

    @Override
    public boolean canMoveUp() {
        return ((SearchViewModel) owner).focusTabs();
    }

    @Override
    public void moveRight() {
    }

    @Override
    public void moveDown() {
        ((SearchViewModel) owner).loadNextPage(false);
    }

    @Override
    public boolean moveLeft() {
        return false;
    }

    @Override
    public boolean canMoveDown() {
        return !((SearchViewModel) owner).pageState.value.endReached;
    }
}
