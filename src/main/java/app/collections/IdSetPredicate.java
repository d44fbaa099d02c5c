/*
 * The kind fixed at construction decides what owner and value are. For kind 15, owner is a Set and
 * value a SegmentEntry. For kind 10, owner is a CategoryFragment and value a Boolean.
 */
package app.collections;

import app.actions.PagingController;
import app.category2.CategoryFragment;
import app.player.SegmentEntry;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One-argument callback picked by kind. Kind 15: whether a timeline entry's pair (group) id is in
 * the set (MarkerTimeline removes those entries). Kind 10: done callback of focusing the live area
 * index's first item; like the other pages' done callbacks (FeedCallback kind 0), a taken focus
 * makes item 0 the remembered one and paging starts over. Kinds 4, 8, 11 and 14 are the tab-focus
 * callbacks of the category, home, live and "my" pages, which get the focused tab's index after
 * the focus listener has selected that tab, and kind 17 the done callback of focusing the search
 * results; the first commit keeps no further step for these five, so they only answer Unit.
 */
public final class IdSetPredicate implements Function1<Object, Object> {
    public final Object owner;
    public final int kind;

    public IdSetPredicate(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        if (kind == 15) {
            // Answers a Boolean rather than Unit, so this kind can serve as a filter predicate.
            return ((Set) owner).contains(((SegmentEntry) value).pairId);
        }
        if (kind == 10) {
            CategoryFragment fragment = (CategoryFragment) owner;
            // Only a taken focus resets the remembered position, but paging is reset either way.
            if ((Boolean) value) {
                fragment.lastFocusedPosition = 0;
            }
            PagingController paging = fragment.scrollListener;
            // With no scroll listener set yet, there is nothing to reset.
            if (paging != null) {
                paging.reset();
            }
        }
        // Every kind other than 15 answers Unit; kind 10 does so after its side effects.
        return Unit.INSTANCE;
    }
}
