/*
 * Turns a JSON array of user entries into Following records, as a coroutine body whose
 * invokeSuspend parses in one pass and never suspends. An entry is kept only if it has a positive
 * mid and a name that fails a4.p_2.i0 after tag stripping and trimming. Input order is preserved.
 */
package app.feed;

import java.util.ArrayList;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

import app.feed.card.Following;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class UserListParser extends SuspendLambda implements Function2<Object, Object, Object> {
   public final JSONArray $arr;

   public UserListParser(JSONArray arr, Continuation completion) {
      super(2, completion);
      this.$arr = arr;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((UserListParser)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new UserListParser(this.$arr, completion);
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      k0.c_2.c0($result);
      JSONArray arr = this.$arr;
      ArrayList list = new ArrayList(arr.length());
      int length = arr.length();

      for (int i = 0; i < length; i++) {
         JSONObject item = arr.optJSONObject(i);
         if (item != null) {
            long midRaw = item.optLong("mid");
            Long mid = midRaw;
            if (midRaw <= 0L) {
               mid = null;
            }

            Following following;
            if (mid != null) {
               long midValue = mid;
               String name = item.optString("uname", "");
               if (a4.h_2.w0(name, '<', 0, false, 6) >= 0) {
                  // strip markup tags from the name
                  Pattern pattern = Pattern.compile("<[^>]*>");
                  // Example: "<em>Ann</em> x" becomes "Ann x". A lone '<' with no closing '>' is
                  // left in place.
                  name = pattern.matcher(name).replaceAll("");
               }

               String trimmedName = a4.h_2.T0(name).toString();
               if (!a4.p_2.i0(trimmedName)) {
                  String avatarRaw = item.optString("upic", "");
                  String avatar = !a4.p_2.i0(avatarRaw) ? avatarRaw : null;
                  String signRaw = item.optString("usign", "");
                  String sign = !a4.p_2.i0(signRaw) ? signRaw : null;
                  long roomIdRaw = item.optLong("room_id");
                  // A room_id of 0 or below is stored as 0.
                  long roomId = roomIdRaw > 0L ? roomIdRaw : 0L;
                  // Live is accepted from is_live as 1, live_status as 1, or is_live as boolean
                  // true. The stored flag also needs a positive room id, so a live user with no
                  // room is marked not live.
                  boolean live = item.optInt("is_live", 0) == 1
                     || item.optInt("live_status", 0) == 1
                     || item.optBoolean("is_live", false);
                  following = new Following(midValue, roomId, trimmedName, avatar, sign, live && roomId > 0L);
               } else {
                  following = null;
               }
            } else {
               following = null;
            }

            if (following != null) {
               list.add(following);
            }
         }
      }

      return list;
   }
}
