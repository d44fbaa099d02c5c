/*
 * Converts a captured JSON array into super-chat entries inside a coroutine block. j makes a fresh
 * copy through n and runs p on it; p parses each object entry and hands the collected results to
 * a.a_2.e.
 */
package app.feed;

import kotlin.Unit;
import app.feed.card.LiveSuperChat;
import app.net.UrlUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public final class BuildListContinuation extends K3.i implements R3.p_2 {
    public final JSONArray items;

    public BuildListContinuation( final JSONArray jSONArray, final I3.d_2 $completion) {
        super(2, $completion);
        items = jSONArray;
    }

    @Override
    public final Object j( Object p1,  Object p2) {
        final var obj1 = ((BuildListContinuation)n((kotlinx.coroutines.CoroutineScope) p1, (I3.d_2) p2)).p(Unit.INSTANCE);
        return obj1;
    }
    @Override
    public final I3.d_2 n( Object value,  I3.d_2 completion) {
        final var obj1 = new BuildListContinuation(items, completion);
        return obj1;
    }

    @Override
    public final Object p( final Object $result) {
        k0.c_2.c0($result);
        final DynamicDetailRepository instance = DynamicDetailRepository.instance;
        final var source = items;
        final G3.b_2 destination = new G3.b_2();
        final var length = source.length();
        // Entries that are not JSON objects give null from optJSONObject and are skipped, so for
        // [obj, 5, obj] parseSuperChat runs twice.
        for (int index = 0; index < length; index++) {
            final JSONObject item = source.optJSONObject(index);
            if (item != null) {
                final LiveSuperChat parsed = UrlUtils.parseSuperChat(item);
                // Entries that parseSuperChat rejects with null are dropped, so the output can be
                // shorter than items.
                if (parsed != null) {
                    destination.add(parsed);
                }
            }
        }
        return a.a_2.e(destination);
    }
}
