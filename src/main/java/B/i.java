/*
 * Compares two objects by their int time in ascending order, reading it through LayoutEntry.item
 * for kind 13 and straight from DanmakuItem for kinds 14 and 15.
 */
package B;

import java.util.Comparator;

import app.feed.card.DanmakuItem;
import layout.LayoutEntry;

/**
 * Orders danmaku by their time in the video, picked by kind: 13 layout entries, 14 and 15 danmaku
 * items (ChatEntryMap's sorts of the stored entries, of an appended batch and of a new list).
 */
public final class i implements Comparator {
    public final int kind;

    public i(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (this.kind) {
            case 13:
                // Integer.compare cannot overflow the way a subtraction could; times 100 and 250
                // give a negative result, so 100 sorts first.
                return Integer.compare(((LayoutEntry) a).item.time, ((LayoutEntry) b).item.time);
            case 14:
            case 15:
                return Integer.compare(((DanmakuItem) a).time, ((DanmakuItem) b).time);
            default:
                // An unknown kind fails on the first compare, not when the comparator is built.
                throw new IllegalStateException("B.i kind " + this.kind);
        }
    }
}
