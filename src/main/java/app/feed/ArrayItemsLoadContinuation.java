/*
 * Runs DynamicDetailRepository.parseItems over a captured JSON array inside a coroutine block. j
 * builds a fresh copy through n, bound to the given completion, and runs p on it, so the result is
 * whatever parseItems returns.
 */
package app.feed;

import kotlin.Unit;
import org.json.JSONArray;

public final class ArrayItemsLoadContinuation extends K3.i implements R3.p_2 {
    public final JSONArray items;

    public ArrayItemsLoadContinuation( final JSONArray jSONArray, final I3.d_2 $completion) {
        super(2, $completion);
        items = jSONArray;
    }
    @Override
    public final Object j( Object p1,  Object p2) {
        final var obj1 = ((ArrayItemsLoadContinuation)n((kotlinx.coroutines.CoroutineScope) p1, (I3.d_2) p2)).p(Unit.INSTANCE);
        return obj1;
    }
    @Override
    public final I3.d_2 n(final Object value,  final I3.d_2 $completion) {
        // The incoming value is ignored; only items and the new completion carry over to the copy.
        final var obj1 = new ArrayItemsLoadContinuation(items, $completion);
        return obj1;
    }

    @Override
    public final Object p( final Object $result) {
        k0.c_2.c0($result);
        final DynamicDetailRepository instance = DynamicDetailRepository.instance;
        return DynamicDetailRepository.parseItems(items);
    }
}
