/*
 * Parses one page of followed users into Following entries, logs the page's size and paging
 * inputs, and wraps the list in a PageResponse with a computed has-more flag. It runs as a suspend
 * lambda: invoke uses create to copy the captured page parameters into a fresh instance, then runs
 * invokeSuspend, which never suspends.
 */
package app.feed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.coroutines.CoroutineUtils;
import app.feed.card.Following;
import app.log.AppLog;
import app.text.StringUtils;
import app.text.StringsJVM;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class FollowingListParser extends SuspendLambda implements Function2<Object, Object, Object> {
   public final JSONArray array;
   public final long mid;
   public final int page;
   public final int pageSize;
   public final String order;
   public final int total;

   /**
    * The parameters arrive as array, mid, page, total, order, pageSize, which is not field order;
    * create passes them back in this same order.
    */
   public FollowingListParser(JSONArray array, long mid, int page, int total, String order, int pageSize, Continuation completion) {
      super(2, completion);
      this.array = array;
      this.mid = mid;
      this.page = page;
      this.total = total;
      this.order = order;
      this.pageSize = pageSize;
   }

   public final Object invoke(Object scope, Object completion) {
      return ((FollowingListParser)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   public final Continuation create(Object value, Continuation completion) {
      return new FollowingListParser(this.array, this.mid, this.page, this.total, this.order, this.pageSize, completion);
   }

   public final Object invokeSuspend(Object result) {
      CoroutineUtils.throwOnFailure(result);
      JSONArray items = this.array;
      ArrayList followings = new ArrayList(items.length());
      int count = items.length();
      boolean hasMore = true;

      for(int index = 0; index < count; ++index) {
         JSONObject item = items.optJSONObject(index);
         if (item != null) {
            // Entries are not filtered: a missing mid is kept as 0 and a missing uname as "".
            long userMid = item.optLong("mid");
            String name = item.optString("uname", "");
            String faceRaw = item.optString("face");
            String face;
            if (!StringUtils.isBlank(faceRaw)) {
               face = faceRaw;
            } else {
               face = null;
            }

            String signRaw = item.optString("sign");
            // The sign is trimmed before the blank check, so a sign made only of whitespace
            // becomes null.
            String trimmedSign = StringsJVM.trim(signRaw).toString();
            String sign;
            if (!StringUtils.isBlank(trimmedSign)) {
               sign = trimmedSign;
            } else {
               sign = null;
            }

            followings.add(new Following(userMid, 0L, name, face, sign, false));
         }
      }

      AppLog logger = AppLog.instance;
      int size = followings.size();
      // mid and order feed only this debug message, while page and total also go into the
      // response.
      StringBuilder message = new StringBuilder("followings vmid=");
      message.append(this.mid);
      message.append(" page=");
      int currentPage = this.page;
      message.append(currentPage);
      message.append(" size=");
      message.append(size);
      message.append(" total=");
      message.append(this.total);
      message.append(" order=");
      message.append(this.order);
      AppLog.debug("BiliApi", message.toString());
      // no further pages once a page comes back empty or the total is reached
      if (followings.isEmpty() || this.pageSize * currentPage >= this.total) {
         // Example: with pageSize 20, page 3 and total 55, 60 ≥ 55, so this is the last page; with
         // page 2, 40 < 55, so more pages remain. A total of 0 ends paging at once.
         hasMore = false;
      }

      // hasMore starts true and is cleared only by the check above.
      return new PageResponse(followings, this.page, hasMore, this.total);
   }
}
