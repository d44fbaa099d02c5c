/*
 * Puts focus into a RecyclerView, preferring whichever attached child is selected. Kind 0 scans
 * the child views currently attached to the list and focuses the first one that reports
 * isSelected. Otherwise it falls back to the item at adapter position 0, scrolling there and
 * posting a kind 1 retry when that item is not bound. The retry, which is also the branch for any
 * other kind, focuses item 0 if it is bound and otherwise the RecyclerView itself.
 */
package app.mainactivity.tasks;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import blbl.cat3399.ui.MainActivity;

import java.util.ArrayList;
import java.util.Iterator;



import collections.CollectionUtils;

import saveRiskControlReason.CoroutineUtils;

import X3.a_2;
import X3.b_2;

public final class RecyclerFocusRunnable implements Runnable {
    public final int kind;
    public final RecyclerView recycler;

    public RecyclerFocusRunnable(RecyclerView recyclerView, int i) {
        this.kind = i;
        this.recycler = recyclerView;
    }

    @Override
    public final void run() {
        RecyclerView recyclerView = this.recycler;
        switch (this.kind) {
            case 0: {
                int marker = MainActivity.initMarker;
                Intrinsics.checkNotNullParameter(recyclerView, "$recyclerFollowing");
                a_2 range = CoroutineUtils.range(0, recyclerView.getChildCount());
                // Only children currently attached are gathered, so a selected item that has
                // scrolled away and been detached is not found, and focus goes to position 0
                // instead.
                ArrayList arrayList = new ArrayList(CollectionUtils.sizeOrDefault(range));
                b_2 indexIterator = range.iterator();
                // Adds getChildAt for each index the range yields, starting at 0 and bounded by
                // the child count.
                while(indexIterator.r) {
                    arrayList.add(recyclerView.getChildAt(indexIterator.a()));
                }
                // Prefer the child that is currently selected
                Iterator childIterator = arrayList.iterator();
                Object obj;
                while(true) {
                    if(!childIterator.hasNext()) {
                        obj = null;
                        break;
                    }
                    obj = childIterator.next();
                    View view = (View) obj;
                    // The first selected child wins; any later selected children are ignored.
                    if(view!=null&&view.isSelected()) {
                        break;
                    }
                }
                View selected = (View) obj;
                if(selected!=null) {
                    selected.requestFocus();
                    return;
                }
                RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(0);
                if(holder!=null) {
                    holder.itemView.requestFocus();
                    return;
                } else {
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    // Only a present adapter with zero items focuses the list itself; a missing
                    // adapter still takes the scroll-and-retry path.
                    if(adapter!=null&&adapter.getItemCount()==0) {
                        recyclerView.requestFocus();
                        return;
                    } else {
                        recyclerView.scrollToPosition(0);
                        // The retry runs later on the UI thread and does not scroll again, so
                        // there is at most one retry.
                        recyclerView.post(new RecyclerFocusRunnable(recyclerView,1));
                        return;
                    }
                }
            }
            default: {
                int marker = MainActivity.initMarker;
                Intrinsics.checkNotNullParameter(recyclerView, "$recyclerFollowing");
                RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(0);
                if(holder!=null) {
                    View itemView = holder.itemView;
                    if(itemView!=null) {
                        itemView.requestFocus();
                        return;
                    }
                }
                recyclerView.requestFocus();
                return;
            }
        }
    }
}
