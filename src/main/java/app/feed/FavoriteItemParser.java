/*
 * Converts a JSON array of favorited video entries into VideoCardInfo cards, skipping entries that
 * are not objects and those with a blank bvid. Like the other parsers here, it is a suspend lambda
 * whose invoke copies itself through create and then runs invokeSuspend. invokeSuspend parses the
 * array in a single pass without suspending. Numeric fields that are zero or absent become null
 * rather than 0.
 */
package app.feed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.common.FloatHashing;
import app.coroutines.CoroutineUtils;
import app.feed.card.VideoCardInfo;
import app.format.LogFormat;
import app.text.StringUtils;
import app.parse.TimeFormatter;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class FavoriteItemParser extends SuspendLambda implements Function2<Object, Object, Object> {
   public final JSONArray array;

   public FavoriteItemParser(JSONArray array, Continuation completion) {
      super(2, completion);
      this.array = array;
   }

   public final Object invoke(Object scope, Object completion) {
      return ((FavoriteItemParser)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   public final Continuation create(Object value, Continuation completion) {
      return new FavoriteItemParser(this.array, completion);
   }

   public final Object invokeSuspend(Object result) {
      CoroutineUtils.throwOnFailure(result);
      JSONArray items = this.array;
      ArrayList cards = new ArrayList(items.length());
      int count = items.length();

      for(int index = 0; index < count; ++index) {
         JSONObject item = items.optJSONObject(index);
         if (item != null) {
            // The bvid is the one required key; it is read through FloatHashing.optString with ""
            // passed as the default, and the next line checks whether it is blank.
            String bvid = FloatHashing.optString(item, "bvid", "", "optString(...)");
            if (!StringUtils.isBlank(bvid)) {
               JSONObject upperJson = item.optJSONObject("upper");
               JSONObject upper = upperJson;
               // A missing "upper" or "cnt_info" object is replaced by an empty one, so the author
               // and count lookups below fall back to their defaults instead of failing on null.
               if (upperJson == null) {
                  upper = new JSONObject();
               }

               JSONObject cntInfoJson = item.optJSONObject("cnt_info");
               JSONObject cntInfo = cntInfoJson;
               if (cntInfoJson == null) {
                  cntInfo = new JSONObject();
               }

               Long favTime = item.optLong("fav_time");
               String favLabel;
               // A positive fav_time produces a label made of the fixed prefix followed by
               // TimeFormatter.format of that time; a zero or absent fav_time leaves the label
               // null.
               if (favTime > 0L) {
                  favLabel = LogFormat.concat("收藏于：", TimeFormatter.format(favTime));
               } else {
                  favLabel = null;
               }

               // Each optional number follows the same rule: a value above 0 is kept, otherwise it
               // becomes null. Example: "cid":0 and "play":1500 give a null cid and a play count
               // of 1500. A blank upper face also becomes null.
               cards.add(new VideoCardInfo(
                     bvid,
                     item.optLong("cid") > 0L ? item.optLong("cid") : null,
                     null,
                     null,
                     null,
                     item.optString("title", ""),
                     item.optString("cover", ""),
                     item.optInt("duration", 0),
                     upper.optString("name", ""),
                     !StringUtils.isBlank(upper.optString("face")) ? upper.optString("face") : null,
                     upper.optLong("mid") > 0L ? upper.optLong("mid") : null,
                     cntInfo.optLong("play") > 0L ? cntInfo.optLong("play") : null,
                     cntInfo.optLong("danmaku") > 0L ? cntInfo.optLong("danmaku") : null,
                     item.optLong("pubdate") > 0L ? item.optLong("pubdate") : null,
                     favLabel,
                     false,
                     null,
                     null,
                     null,
                     null,
                     false,
                     null,
                     8323132
                  ));
            }
         }
      }

      return cards;
   }
}
