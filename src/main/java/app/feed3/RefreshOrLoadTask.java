/*
 * Runnables that settle focus in MyLikeFragment's feed after its list changes. Kind 0 either
 * restores focus to the first item when the pendingRestoreFocus flag is set, or otherwise calls
 * onListUpdated and asks the paging controller to move focus down. Any other kind focuses the
 * first item or scrolls, but only when the fragment is ready. Each focus request passes a
 * HasContentCheck so the helper can confirm that the fragment is still valid.
 */
package app.feed3;

import androidx.recyclerview.widget.RecyclerView;

import app.actions.PagingController;
import app.actions.ViewCallbackNoop;
import app.actions.ViewExtensions;
import g2.FeedBinding;
import app.detail.load.FeedAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class RefreshOrLoadTask implements Runnable {
    public final int kind;
    public final MyLikeFragment fragment;

    public RefreshOrLoadTask(MyLikeFragment myLikeFragment, int i) {
        this.kind = i;
        this.fragment = myLikeFragment;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                MyLikeFragment myLikeFragment = this.fragment;
                FeedBinding binding = myLikeFragment.binding;
                if (binding != null) {
                    // The flag is cleared before the focus call, so one restore request is
                    // consumed by one run; a later run takes the else branch instead.
                    if (myLikeFragment.pendingRestoreFocus) {
                        myLikeFragment.pendingRestoreFocus = false;
                        RecyclerView recycler = binding.recycler;
                        HasContentCheck stillValid = new HasContentCheck(myLikeFragment, 2);
                        FeedAdapter adapter = myLikeFragment.adapter;
                        if (adapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("adapter");
                            throw null;
                        }
                        // The current item count is passed, so an empty list gives a count of 0.
                        ViewExtensions.focusFirstItemOrScroll(recycler, adapter.items.size(), stillValid, false, ViewCallbackNoop.INSTANCE);
                    } else {
                        myLikeFragment.onListUpdated();
                        PagingController pagingController = myLikeFragment.pagingController;
                        // A null pagingController skips the focus move, but onListUpdated has
                        // already run.
                        if (pagingController != null) {
                            pagingController.moveFocusDown();
                        }
                    }
                }
                return;
            }
            default: {
                MyLikeFragment myLikeFragment = this.fragment;
                // Both conditions are checked up front, unlike kind 0, which does not call
                // isReady().
                if (myLikeFragment.binding != null && myLikeFragment.isReady()) {
                    FeedBinding binding = myLikeFragment.binding;
                    RecyclerView recycler = binding.recycler;
                    // Passes 0 as the item count, where kind 0 passes the adapter's size.
                    ViewExtensions.focusFirstItemOrScroll(recycler, 0, new HasContentCheck(myLikeFragment, 3), false, ViewCallbackNoop.INSTANCE);
                }
                return;
            }
        }
    }
}
