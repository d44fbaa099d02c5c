package app.keys;

import k4.l_2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Predicate that matches a record to target on fields a, d and e; all three kind branches apply
 * the identical test.
 */
public final class KeyMatcher extends Lambda implements Function1 {
    public final l_2 target;
    public final int kind;

    public KeyMatcher(l_2 keyRecord, int kind) {
        super(1);
        this.kind = kind;
        this.target = keyRecord;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                l_2 keyRecord = (l_2) obj;
                // A null argument throws here, before any field comparison.
                Intrinsics.checkNotNullParameter(keyRecord, "it");
                l_2 keyRecord2 = this.target;
                // areEqual treats two null fields as equal, so records with matching nulls still
                // match.
                return Intrinsics.areEqual(keyRecord.a, keyRecord2.a) && Intrinsics.areEqual(keyRecord.d, keyRecord2.d) && Intrinsics.areEqual(keyRecord.e, keyRecord2.e);
            case 1:
                l_2 keyRecord3 = (l_2) obj;
                Intrinsics.checkNotNullParameter(keyRecord3, "it");
                l_2 keyRecord4 = this.target;
                return Intrinsics.areEqual(keyRecord3.a, keyRecord4.a) && Intrinsics.areEqual(keyRecord3.d, keyRecord4.d) && Intrinsics.areEqual(keyRecord3.e, keyRecord4.e);
            default:
                l_2 keyRecord5 = (l_2) obj;
                Intrinsics.checkNotNullParameter(keyRecord5, "it");
                l_2 keyRecord6 = this.target;
                return Intrinsics.areEqual(keyRecord5.a, keyRecord6.a) && Intrinsics.areEqual(keyRecord5.d, keyRecord6.d) && Intrinsics.areEqual(keyRecord5.e, keyRecord6.e);
        }
    }
}
