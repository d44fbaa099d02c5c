/*
 * Runs once the list has laid out and moves D-pad focus into the list of the fragment it was built
 * for, preferring the item at adapter position 0 and falling back to the RecyclerView itself.
 */
package app.feed3;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Posted focus step (kind 0): once the list has laid out, the first item of a page's list takes
 * focus, or the list itself when it has no first item yet; nothing happens once the fragment has
 * lost its view.
 */
public final class FocusRecyclerTask implements Runnable {
    public final Fragment fragment;
    public final RecyclerView recyclerView;
    public final int kind;

    public FocusRecyclerTask(Fragment fragment, RecyclerView recyclerView, int kind) {
        this.fragment = fragment;
        this.recyclerView = recyclerView;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (fragment.getView() == null) {
            return;
        }
        // findViewHolderForAdapterPosition returns null when position 0 is not laid out or the
        // adapter is empty, so itemView stays null and the list takes focus instead.
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(0);
        View itemView = holder != null ? holder.itemView : null;
        // requestFocus returns false when the item view cannot take focus, and that case also
        // falls back to the list.
        if (itemView == null || !itemView.requestFocus()) {
            recyclerView.requestFocus();
        }
    }
}
