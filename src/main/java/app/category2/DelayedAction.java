/*
 * A Runnable that acts on a PlayerFragment only if the fragment still holds the same footer
 * binding it was created with. A view torn down or rebuilt in the meantime is therefore left
 * alone. classId 0 moves paging focus down, and any other id recalculates the span count.
 */
package app.category2;

import app.actions.PagingController;
import app.bindings.FooterBinding;

public final class DelayedAction implements Runnable {

    public final int classId;
    public final PlayerFragment fragment;
    public final FooterBinding binding;

    public DelayedAction(PlayerFragment playerFragment, FooterBinding footerBinding, int i) {
        this.classId = i;
        this.fragment = playerFragment;
        this.binding = footerBinding;
    }

    @Override
    public final void run() {
        switch (this.classId) {
            case 0:
                PlayerFragment playerFragment = this.fragment;
                // This is a reference comparison, so a replaced or cleared binding turns the run
                // into a no-op. A null pagingController is also skipped.
                if (playerFragment.binding == this.binding && playerFragment.x()) {
                    PagingController pagingController = playerFragment.pagingController;
                    if (pagingController != null) {
                        pagingController.moveFocusDown();
                    }
                }
                break;
            default:
                PlayerFragment playerFragment2 = this.fragment;
                if (playerFragment2.binding == this.binding && playerFragment2.w()) {
                    playerFragment2.updateSpanCount(false);
                    break;
                }
                break;
        }
    }
}
