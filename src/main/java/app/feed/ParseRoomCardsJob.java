/*
 * Coroutine body: j makes a fresh copy via n and runs p with Unit. p maps each array element to at
 * most one LiveRoomCard, keeping input order. Elements that are not JSON objects, and objects
 * without a positive roomid, produce nothing.
 */
package app.feed;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.feed.card.LiveRoomCard;

/** Turns the live room JSON array into room cards, skipping entries without a room id. */
public final class ParseRoomCardsJob extends K3.i implements R3.p_2 {
    public final JSONArray array;

    public ParseRoomCardsJob(JSONArray jSONArray, I3.d_2 continuation) {
        super(2, continuation);
        this.array = jSONArray;
    }

    @Override
    public final Object j(Object scope, Object continuation) {
        return ((ParseRoomCardsJob) n((kotlinx.coroutines.CoroutineScope) scope, (I3.d_2) continuation)).p(Unit.INSTANCE);
    }

    @Override
    public final I3.d_2 n(Object obj, I3.d_2 continuation) {
        return new ParseRoomCardsJob(this.array, continuation);
    }

    @Override
    public final Object p(Object obj) {
        k0.c_2.c0(obj);
        FollowingRepository.Companion companion = FollowingRepository.Companion;
        JSONArray jSONArray = this.array;
        ArrayList arrayList = new ArrayList(jSONArray.length());
        int length = jSONArray.length();
        for (int i = 0; i < length; i++) {
            JSONObject optJSONObject = jSONArray.optJSONObject(i);
            if (optJSONObject != null) {
                JsonStringField jsonStringField = new JsonStringField(optJSONObject, 0);
                Long valueOf = Long.valueOf(optJSONObject.optLong("roomid"));
                // optLong yields 0 for a missing or non-numeric roomid, and this test rejects it
                // along with negative values, so such rooms get no card.
                if (valueOf.longValue() <= 0) {
                    valueOf = null;
                }
                LiveRoomCard liveRoomCard = null;
                if (valueOf != null) {
                    long longValue = valueOf.longValue();
                    String stringOr = a4.h_2.T0(jsonStringField.getStringOr("text_small", "0")).toString();
                    Intrinsics.checkNotNullParameter(stringOr, "text");
                    String onlineText = a4.h_2.T0(stringOr).toString();
                    // online text is a plain number or a number with a unit: 万 = 10^4, 亿 = 10^8
                    long online = 0;
                    if (!a4.p_2.i0(onlineText)) {
                        // The pattern accepts digits with an optional decimal part and an optional
                        // unit. For example, "1.5万" gives 1.5 * 10000.0 = 15000 after the cast to
                        // long truncates. "320" matches with an empty unit, so the factor is 1.0
                        // and online is 320.
                        a4.e regex = new a4.e("^([0-9]+(?:\\.[0-9]+)?)([万亿]?)$");
                        a4.d_2 find = a4.e.a(regex, onlineText);
                        // Text that the pattern does not fit is tried with a4.o_2.f0 as a whole
                        // long; online stays 0 when that returns null.
                        if (find == null) {
                            Long parseLongOrNull = a4.o_2.f0(onlineText);
                            if (parseLongOrNull != null) {
                                online = parseLongOrNull.longValue();
                            }
                        } else {
                            Double parseDoubleOrNull = a4.n_2.b0((String) ((F3.C_2) find.a()).get(1));
                            if (parseDoubleOrNull != null) {
                                double doubleValue = parseDoubleOrNull.doubleValue();
                                String unit = (String) ((F3.C_2) find.a()).get(2);
                                // Values beyond the long range saturate under the double-to-long
                                // cast rather than wrapping.
                                online = (long) ((Intrinsics.areEqual(unit, "\u4e07") ? 10000.0d : Intrinsics.areEqual(unit, "\u4ebf") ? 100000000.0d : 1.0d) * doubleValue);
                            }
                        }
                    }
                    long onlineCount = online;
                    // live_status must be exactly 1 to mark the card live; a missing field
                    // defaults to 0.
                    boolean isLive = optJSONObject.optInt("live_status", 0) == 1;
                    Long valueOf2 = Long.valueOf(optJSONObject.optLong("uid"));
                    if (valueOf2.longValue() <= 0) {
                        valueOf2 = null;
                    }
                    // A missing or non-positive uid is stored as 0 instead of dropping the card.
                    long longValue2 = valueOf2 != null ? valueOf2.longValue() : 0L;
                    String title = jsonStringField.getStringOr("title", "");
                    String uname = jsonStringField.getStringOr("uname", "");
                    // cover_from_user's value is passed as the default for room_cover. Java
                    // evaluates that inner lookup even when room_cover is present.
                    String stringOr2 = jsonStringField.getStringOr("room_cover", jsonStringField.getStringOr("cover_from_user", ""));
                    String cover = a4.h_2.T0(stringOr2).toString();
                    String faceUrl = jsonStringField.getStringOr("face", "");
                    String face = a4.h_2.T0(faceUrl).toString();
                    // face, parentAreaName and trimmedAreaName are replaced by null whenever
                    // a4.p_2.i0 holds for them, while title, uname and cover are always kept as
                    // strings.
                    if (a4.p_2.i0(face)) {
                        face = null;
                    }
                    // Area ids of 0 or below, including missing ones, become null, so the card
                    // carries no area id.
                    Integer valueOf3 = Integer.valueOf(optJSONObject.optInt("parent_area_id", 0));
                    if (valueOf3.intValue() <= 0) {
                        valueOf3 = null;
                    }
                    String parentName = jsonStringField.getStringOr("area_v2_parent_name", "");
                    String parentAreaName = a4.h_2.T0(parentName).toString();
                    if (a4.p_2.i0(parentAreaName)) {
                        parentAreaName = null;
                    }
                    Integer valueOf4 = Integer.valueOf(optJSONObject.optInt("area_id", 0));
                    if (valueOf4.intValue() <= 0) {
                        valueOf4 = null;
                    }
                    // area_name_v2 is looked up with area_name's value as its default.
                    String areaName = jsonStringField.getStringOr("area_name_v2", jsonStringField.getStringOr("area_name", ""));
                    String trimmedAreaName = a4.h_2.T0(areaName).toString();
                    if (a4.p_2.i0(trimmedAreaName)) {
                        trimmedAreaName = null;
                    }
                    // The last constructor argument is always null here.
                    liveRoomCard = new LiveRoomCard(longValue, longValue2, title, uname, cover, face, onlineCount, isLive, valueOf3, parentAreaName, valueOf4, trimmedAreaName, null);
                }
                if (liveRoomCard != null) {
                    arrayList.add(liveRoomCard);
                }
            }
        }
        return arrayList;
    }
}
