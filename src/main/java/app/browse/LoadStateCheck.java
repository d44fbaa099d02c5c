/*
 * Zero-argument Kotlin callback whose result depends on kind, so one class stands in for several
 * checks on the same ItemListFragment. Kinds 0, 1 and 4 report whether the fragment has a binding
 * and is active. Kind 2 reports whether its pager is idle with more to fetch, and kind 3 starts a
 * load and returns Unit. Every other kind returns true until the pager reports its end. Each call
 * reads the fragment's state at that moment, so results change as loading progresses.
 */
package app.browse;

import app.cache.FeedUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * One Function0 class serves several callbacks of an ItemListFragment. kind picks which one. Most
 * kinds answer a Boolean, kind 3 triggers a load, and kind 5 returns the pager message.
 * Kind 5 waits in LoadStateCheck.kinds.txt (the pager state here has no message).
 */
public final class LoadStateCheck extends Lambda implements Function0 {
    public final int kind;
    public final ItemListFragment owner;

    /**
     * super(0) declares arity zero, matching Function0.
     */
    public LoadStateCheck(ItemListFragment owner, int kind) {
        super(0);
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        boolean ready;
        int kind = this.kind;
        ItemListFragment itemListFragment = this.owner;
        switch (kind) {
            case 0:
                // A null binding short-circuits to FALSE without calling isActive; with a binding
                // present, a false isActive also gives FALSE.
                if (itemListFragment.binding != null) {
                    if (itemListFragment.isActive()) {
                        ready = true;
                    } else {
                        ready = false;
                    }
                    if (ready) {
                        return Boolean.TRUE;
                    }
                }
                return Boolean.FALSE;
            case 1:
                if (itemListFragment.binding != null) {
                    if (itemListFragment.isActive()) {
                        ready = true;
                    } else {
                        ready = false;
                    }
                    if (ready) {
                        return Boolean.TRUE;
                    }
                }
                return Boolean.FALSE;
            case 2:
                // Both flags must be false: loading=false with endReached=false gives TRUE, and
                // either flag set gives FALSE.
                if (!((FeedUiState) itemListFragment.pager.value).loading && !((FeedUiState) itemListFragment.pager.value).endReached) {
                    return Boolean.TRUE;
                }
                return Boolean.FALSE;
            case 3:
                // Returns Unit because this kind performs an action rather than answering a
                // predicate.
                itemListFragment.loadData(false);
                return Unit.INSTANCE;
            case 4:
                if (itemListFragment.binding != null) {
                    if (itemListFragment.isActive()) {
                        ready = true;
                    } else {
                        ready = false;
                    }
                    if (ready) {
                        return Boolean.TRUE;
                    }
                }
                return Boolean.FALSE;
            default:
                // loading is ignored here, so a pager in the middle of a load that has not reached
                // its end still gives TRUE.
                if (!((FeedUiState) itemListFragment.pager.value).endReached) {
                    return Boolean.TRUE;
                }
                return Boolean.FALSE;
        }
    }
}
