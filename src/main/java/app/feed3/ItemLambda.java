/*
 * One-argument callback bound to a GridFragment whose mode chooses between opening a card's menu
 * and removing a card by its stable key. Removal edits the adapter's backing list in place, calls
 * rebuildSubItems, sends RecyclerView removal and change notifications, and then posts a
 * ScrollRunnable for the removed index. It works only while the fragment's binding and recycler
 * exist.
 */
package app.feed3;

import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

import app.core.ScrollRunnable;
import app.feed.card.CardItem;
import app.feed.card.VideoCardInfo;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import app.util.Lambda;
import g2.FeedBinding;
import kotlin.jvm.functions.Function1;

public final class ItemLambda extends Lambda implements Function1 {
    public final int mode;
    public final GridFragment owner;

    public ItemLambda(GridFragment owner, int mode) {
        super(1);
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public Object invoke(Object o) {
        // Mode 0 expects a VideoCardInfo and any other mode expects a String key; a wrong type
        // fails at the cast.
        return switch (mode) {
            case 0 -> {
                openCardMenu((VideoCardInfo) o);
                yield Unit.INSTANCE;
            }
            default -> {
                removeByStableKey((String) o);
                yield Unit.INSTANCE;
            }
        };
    }

    public final void openCardMenu(VideoCardInfo it) {
        Intrinsics.checkNotNullParameter(it, "card");
        CardMenus.openCardMenu(owner, it);
    }

    // Removes the card with the given stable key and updates the list.
    public final void removeByStableKey(String stableKey) {
        Intrinsics.checkNotNullParameter(stableKey, "stableKey");
        FeedBinding binding = owner.binding;
        // A null binding or recycler makes removal a silent no-op, while a null adapter throws.
        if (binding != null) {
            View recycler = binding.recycler;
            if (recycler != null) {
                HistoryListAdapter adapter = owner.adapter;
                if (adapter != null) {
                    ArrayList items = adapter.items;
                    int removed = -1;
                    int index = 0;
                    Iterator iterator = items.iterator();
                    // Linear search for the first item whose key equals stableKey, with index set
                    // to -1 when the iterator runs out. For example, keys [a, b, c] and key b stop
                    // the loop at index 1.
                    do {
                        if (!(iterator.hasNext())) {
                            index = -1;
                            break;
                        }
                        if (Intrinsics.areEqual(((CardItem) iterator.next()).key(), stableKey)) {
                            break;
                        }
                        index++;
                    } while (true);
                    if (index >= 0) {
                        items.remove(index);

                        adapter.rebuildSubItems();
                        adapter.notifyItemRangeRemoved(index, 1);
                        // Items after the removed slot moved down by one, so they are marked
                        // changed. For example, removing index 2 of 6 leaves 5 items and marks
                        // positions 2 to 4; removing the last item skips this step.
                        if (index < items.size()) {
                            adapter.notifyItemRangeChanged(index, items.size() - index);
                        }

                        removed = index;
                    }
                    // removed stays -1 when no key matched, so nothing is scrolled.
                    if (removed >= 0) {
                        recycler.post(new ScrollRunnable(owner, recycler, removed, 10));
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
            }
        }
    }
}
