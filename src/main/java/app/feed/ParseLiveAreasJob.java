/*
 * Runs as a two-argument coroutine body. j builds a fresh job through n, which reuses the array
 * reference and binds the new continuation, then calls p with Unit. p does all the work in one
 * pass over the array: it keeps input order, builds one LiveAreaParent per accepted top-level
 * object and one ChildArea per accepted entry of that object's list, and returns the resulting
 * ArrayList.
 */
package app.feed;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import G.FloatHashing;
import app.feed.card.ChildArea;
import app.feed.card.LiveAreaParent;

/** Turns the live area JSON array into parent areas, each with its child areas. */
public final class ParseLiveAreasJob extends K3.i implements R3.p_2 {
    public final JSONArray array;

    public ParseLiveAreasJob(JSONArray jSONArray, I3.d_2 continuation) {
        super(2, continuation);
        this.array = jSONArray;
    }

    @Override
    public final Object j(Object scope, Object continuation) {
        return ((ParseLiveAreasJob) n((kotlinx.coroutines.CoroutineScope) scope, (I3.d_2) continuation)).p(Unit.INSTANCE);
    }

    @Override
    public final I3.d_2 n(Object obj, I3.d_2 continuation) {
        return new ParseLiveAreasJob(this.array, continuation);
    }

    @Override
    public final Object p(Object obj) {
        k0.c_2.c0(obj);
        FollowingRepository.Companion companion = FollowingRepository.Companion;
        JSONArray jSONArray = this.array;
        // Capacity is sized to the input length; rejected entries just leave the list shorter.
        ArrayList arrayList = new ArrayList(jSONArray.length());
        int length = jSONArray.length();
        for (int i = 0; i < length; i++) {
            JSONObject optJSONObject = jSONArray.optJSONObject(i);
            if (optJSONObject != null) {
                int optInt = optJSONObject.optInt("id", 0);
                String stringOr = FloatHashing.optStringOr(optJSONObject, "name", "", "optString(...)");
                // A parent is kept only when its id is positive and a4.p_2.i0 does not hold for
                // its name. optInt returns 0 for a missing or non-numeric id, so such parents are
                // skipped along with their whole list.
                if (optInt > 0 && !a4.p_2.i0(stringOr)) {
                    ArrayList arrayList2 = new ArrayList();
                    JSONArray optJSONArray = optJSONObject.optJSONArray("list");
                    // A missing or non-array list is replaced by an empty array, so the parent is
                    // still added, with no children.
                    if (optJSONArray == null) {
                        optJSONArray = new JSONArray();
                    }
                    int length2 = optJSONArray.length();
                    for (int j = 0; j < length2; j++) {
                        JSONObject optJSONObject2 = optJSONArray.optJSONObject(j);
                        if (optJSONObject2 != null) {
                            String optString = optJSONObject2.optString("id", "");
                            Intrinsics.checkNotNullExpressionValue(optString, "optString(...)");
                            // The child id is read as a string and then parsed, so it may arrive
                            // as a number or as quoted text. When parsing yields null, the child
                            // is dropped.
                            Integer parseIntOrNull = a4.o_2.d0(a4.h_2.T0(optString).toString());
                            if (parseIntOrNull != null) {
                                int intValue = parseIntOrNull.intValue();
                                String optString2 = optJSONObject2.optString("parent_id", "");
                                Intrinsics.checkNotNullExpressionValue(optString2, "optString(...)");
                                // Example: when the parent_id text gives no Integer, a child
                                // listed under area 2 gets parent id 2.
                                Integer parseIntOrNull2 = a4.o_2.d0(a4.h_2.T0(optString2).toString());
                                // a child without its own parent id belongs to the enclosing area
                                int intValue2 = parseIntOrNull2 != null ? parseIntOrNull2.intValue() : optInt;
                                String stringOr2 = FloatHashing.optStringOr(optJSONObject2, "name", "", "optString(...)");
                                // A name for which a4.p_2.i0 holds drops the child. hot_status
                                // must be exactly 1 for isHot to be true, and a pic for which i0
                                // holds is stored as null.
                                if (!a4.p_2.i0(stringOr2)) {
                                    boolean isHot = optJSONObject2.optInt("hot_status", 0) == 1;
                                    String stringOr3 = FloatHashing.optStringOr(optJSONObject2, "pic", "", "optString(...)");
                                    if (a4.p_2.i0(stringOr3)) {
                                        stringOr3 = null;
                                    }
                                    arrayList2.add(new ChildArea(intValue, intValue2, stringOr2, isHot, stringOr3));
                                }
                            }
                        }
                    }
                    arrayList.add(new LiveAreaParent(optInt, stringOr, arrayList2));
                }
            }
        }
        return arrayList;
    }
}
