/*
 * One-argument predicate that compares each SegmentEntry with a fixed target and returns a
 * Boolean. Kind 0 matches entries whose key equals the target's key, and any other kind matches on
 * id.
 */
package app.player;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SegmentPredicate extends Lambda implements Function1 {
    public final int kind;
    public final SegmentEntry target;
    public SegmentPredicate(SegmentEntry target, int kind) {
        super(1);
        this.kind = kind;
        this.target = target;
    }
    @Override
    public final Object invoke(Object p0) {
        switch (this.kind) {
            case 0:
                SegmentEntry entry = (SegmentEntry) p0;
                // A null entry makes the Kotlin null check throw before any comparison.
                Intrinsics.checkNotNullParameter(entry, "it");
                return Boolean.valueOf(entry.key == this.target.key);
            default:
                SegmentEntry other = (SegmentEntry) p0;
                Intrinsics.checkNotNullParameter(other, "it");
                return Boolean.valueOf(other.id == this.target.id);
        }
    }
}
