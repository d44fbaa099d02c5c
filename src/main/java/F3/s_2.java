/*
 * Removes in place every element for which predicate returns true, so the list must support
 * removal; the result says whether anything was removed.
 */
package F3;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/** Stands for kotlin.collections.CollectionsKt (CollectionsKt__MutableCollectionsKt part). */
public final class s_2 extends collections.ListUtils {
    private s_2() {
    }

    /** removeAll(predicate); the predicate answers a Boolean. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static boolean r0(List list, Function1 predicate) {
        return CollectionsKt.removeAll(list, predicate);
    }
}
