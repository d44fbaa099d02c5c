/*
 * Collects, from a captured JSON array, the ids of entries flagged as updated, inside a coroutine
 * block. j copies through n and runs p; p filters the entries, logs the counts and returns a
 * LinkedHashSet of Long ids.
 */
package app.feed;

import kotlin.Unit;
import java.util.AbstractCollection;
import java.util.LinkedHashSet;

import app.log.AppLog;
import org.json.JSONArray;
import org.json.JSONObject;

public final class UpdatedMidsContinuation extends K3.i implements R3.p_2 {
    public final JSONArray items;

    public UpdatedMidsContinuation( final JSONArray jSONArray, final I3.d_2 $completion) {
        super(2, $completion);
        items = jSONArray;
    }

    @Override
    public final Object j(final Object p1,  final Object p2) {
        final Object obj1 = ((UpdatedMidsContinuation)n((kotlinx.coroutines.CoroutineScope) p1, (I3.d_2) p2)).p(Unit.INSTANCE);
        return obj1;
    }
    @Override
    public final I3.d_2 n( final Object value,  final I3.d_2 completion) {
        final var obj1 = new UpdatedMidsContinuation(items, completion);
        return obj1;
    }

    @Override
    public final Object p( final Object $result) {
        k0.c_2.c0($result);
        // A LinkedHashSet sized to the array drops repeated mids and keeps first-seen order.
        final AbstractCollection set = new LinkedHashSet(items.length());
        final int length = items.length();
        for (int i = 0; i < length; ++i) {
            final JSONObject optJSONObject = items.optJSONObject(i);
            if (optJSONObject != null) {
                final long value;
                // An entry needs has_update true and a positive mid; a missing mid reads as 0 and
                // is left out. Example: flagged mids 5, 5 and 0 give {5}.
                if (optJSONObject.optBoolean("has_update", false) && (value = optJSONObject.optLong("mid", 0L)) > 0L) {
                    set.add(new Long(value));
                }
            }
        }
        final AppLog instance = AppLog.instance;
        AppLog.debug("BiliApi", "dynamicRecentUpdateUpMids upList=" + items.length() + " updated=" + set.size());
        return set;
    }
}
