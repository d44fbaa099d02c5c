/*
 * Two-step focus restore for a RecyclerView row. Mode 0 scrolls the row into view and posts mode
 * 1. Mode 1 tries to focus the laid-out row; if that fails, it either schedules another delayed
 * attempt or falls back to other targets. Both steps first invoke the condition callback and do
 * nothing when it returns false. The SearchViewModel's pendingFocusIndex and focusRetries fields
 * carry the retry state between attempts and are cleared once mode 1 gives up retrying.
 */
package app.category2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.core.QueuedTask;

import kotlin.jvm.functions.Function0;

/**
 * One Runnable with three behaviours selected by mode. The fields hold different types in each
 * mode. The merged library body of mode 2 (androidx AsyncListDiffer's background diff) is left
 * out: the real library runs its own.
 */
public final class FocusRestoreTask implements Runnable {
    public final int mode;
    public final Object condition;
    public final Object recycler;
    public final int index;
    public final Object owner;
    public final Object target;

    /**
     * Argument order picks the mode: this overload (target before owner) builds mode 0, and the
     * other (owner before target) builds mode 1.
     */
    public FocusRestoreTask(ActiveFragmentCheck condition, RecyclerView recycler, int index,
                            ActiveFragmentCheck target, SearchViewModel owner) {
        this.mode = 0;
        this.condition = condition;
        this.recycler = recycler;
        this.index = index;
        this.target = target;
        this.owner = owner;
    }

    public FocusRestoreTask(ActiveFragmentCheck condition, RecyclerView recycler, int index,
                            SearchViewModel owner, ActiveFragmentCheck target) {
        this.mode = 1;
        this.condition = condition;
        this.recycler = recycler;
        this.index = index;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                Function0 callback = (Function0) condition;
                if ((Boolean) callback.invoke()) {
                    ((RecyclerView) recycler).scrollToPosition(index);
                    // Posting rather than focusing at once lets the scroll lay the row out first.
                    // The reposted task uses the owner-before-target constructor, so it runs as
                    // mode 1, with the same check as both condition and target.
                    ActiveFragmentCheck check = (ActiveFragmentCheck) (Function0) target;
                    RecyclerView rv = (RecyclerView) recycler;
                    rv.post(new FocusRestoreTask(check, rv, index, (SearchViewModel) owner, check));
                }
                return;
            }
            case 1: {
                Function0 callback = (Function0) condition;
                if ((Boolean) callback.invoke()) {
                    RecyclerView rv = (RecyclerView) recycler;
                    RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(index);
                    SearchViewModel vm = (SearchViewModel) owner;
                    // A missing holder or a refused requestFocus counts as a failed attempt. The
                    // count is pre-decremented: 24 becomes 23 on the first failure and schedules
                    // another attempt 16 ms later. Once it drops to 0 or below, the fallback runs.
                    if (holder == null || !holder.itemView.requestFocus()) {
                        if (--vm.focusRetries > 0) {
                            rv.postDelayed(new QueuedTask(14, (ActiveFragmentCheck) (Function0) this.target, vm), 16L);
                            return;
                        }
                        // Fallback order is row 0, then the parent's empty view, then the selected
                        // tab. The RecyclerView itself takes focus only if all of those refuse.
                        RecyclerView.ViewHolder first = rv.findViewHolderForAdapterPosition(0);
                        View focus;
                        if ((first == null || (focus = first.itemView) == null || !focus.requestFocus())
                                && (!vm.focusEmptyView() && !vm.focusTabContent())) {
                            rv.requestFocus();
                        }
                    }
                    // Reached after success or after the fallback, so a later onResume finds
                    // nothing pending and does not start this again.
                    vm.pendingFocusIndex = null;
                    vm.focusRetries = 0;
                }
                return;
            }
        }
    }
}
