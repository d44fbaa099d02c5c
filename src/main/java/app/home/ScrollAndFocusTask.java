/*
 * Scrolls SearchFragment's grid to a pending position and then focuses the item there, in two
 * posted steps chosen by id. Id 0 scrolls and posts an id 1 copy of itself. Id 1 looks up the view
 * holder now laid out at that adapter position, focuses its item view and clears the fragment's
 * pendingScrollPosition. Both steps do nothing once the fragment's binding is null.
 */
package app.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;


public final class ScrollAndFocusTask implements Runnable {
    public final int _id;
    public final SearchFragment owner;
    public final int position;
    public final RecyclerView recyclerView;

    public ScrollAndFocusTask(SearchFragment searchFragment, RecyclerView recyclerView, int position, int id) {
        this._id = id;
        this.owner = searchFragment;
        this.recyclerView = recyclerView;
        this.position = position;
    }

    @Override
    public final void run() {
        switch (this._id) {
            case 0:
                if (this.owner.binding != null) {
                    RecyclerView recyclerView = this.recyclerView;
                    int position = this.position;
                    recyclerView.scrollToPosition(position);
                    // Focus the item once the scroll has been laid out.
                    recyclerView.post(new ScrollAndFocusTask(this.owner, recyclerView, position, 1));
                    return;
                }
                return;
            default:
                SearchFragment searchFragment = this.owner;
                if (searchFragment.binding != null) {
                    // This returns null when no holder is bound at the position; the pending
                    // position is still cleared, so tryRestoreFocus stops deferring to this task.
                    RecyclerView.ViewHolder viewHolder = this.recyclerView.findViewHolderForAdapterPosition(this.position);
                    if (viewHolder != null) {
                        View view = viewHolder.itemView;
                        if (view != null) {
                            view.requestFocus();
                        }
                    }
                    searchFragment.pendingScrollPosition = null;
                    return;
                }
                return;
        }
    }
}
