/*
 * Keeps a PopupItem, a list of items and a current position in that list, which only setIndex
 * writes, after deriving a bound from the list.
 */
package app.player;

import app.browse.PopupItem;

import java.util.ArrayList;
import java.util.List;

public final class SegmentIndexHolder {
    public final PopupItem source;
    public final List items;
    /**
     * Declared volatile so readers outside the lock see the latest value setIndex wrote.
     */
    public volatile int index;
    public SegmentIndexHolder(PopupItem popupItem, ArrayList list) {
        this.source = popupItem;
        this.items = list;
    }
    /**
     * Synchronized so concurrent callers store their results one at a time.
     */
    public final synchronized void setIndex(int i) {
        List list = this.items;
        int lastIndex = F3.n_2.i0(list);
        // A negative bound is raised to 0 before use.
        if (lastIndex < 0) {
            lastIndex = 0;
        }
        this.index = k0.c_2.k(i, 0, lastIndex);
    }
}
