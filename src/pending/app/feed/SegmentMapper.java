/*
 * Shared one-argument functions selected by kind: ITEM_ID maps a PlayerItem to its info id, while
 * TITLE and BADGE both concatenate groups 1 and 2 of a regex match, so those two behave
 * identically.
 */
package app.feed;

import app.video.PlayerItem;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.MatchResult;

public final class SegmentMapper extends Lambda implements Function1 {
    /**
     * Each instance takes one argument; kind alone chooses the branch in invoke.
     */
    public static final SegmentMapper ITEM_ID = new SegmentMapper(1, 0);
    public static final SegmentMapper TITLE = new SegmentMapper(1, 1);
    public static final SegmentMapper BADGE = new SegmentMapper(1, 2);
    public final int kind;

    public SegmentMapper(int argCount, int kind) {
        super(argCount);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kind 0 reads the item's id; the other kinds join match groups 1 and 2.
        switch (kind) {
            case 0:
                PlayerItem item = (PlayerItem) obj;
                Intrinsics.checkNotNullParameter(item, "it");
                return item.getInfo().id;
            default:
                MatchResult m = (MatchResult) obj;
                Intrinsics.checkNotNullParameter(m, "m");
                Object first = m.getGroupValues().get(1);
                Object second = m.getGroupValues().get(2);
                // The pattern needs at least two groups or get(2) throws; e.g. groups 12 and ab
                // give 12ab.
                return "" + first + second;
        }
    }
}
