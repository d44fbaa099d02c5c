/*
 * Turns a JSON array of folder objects into FavFolder values holding id, title, cover and media
 * count, keeping only object entries with a positive id. invoke creates a fresh instance through
 * create, which reuses the same array. invokeSuspend then parses it in one pass without
 * suspending.
 */
package app.feed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.coroutines.CoroutineUtils;
import app.feed.card.FavFolder;
import app.text.StringUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class MediaListParser extends SuspendLambda implements Function2<Object, Object, Object> {
   public final JSONArray array;

   public MediaListParser(JSONArray array, Continuation completion) {
      super(2, completion);
      this.array = array;
   }

   public final Object invoke(Object scope, Object completion) {
      return ((MediaListParser)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   public final Continuation create(Object value, Continuation completion) {
      return new MediaListParser(this.array, completion);
   }

   public final Object invokeSuspend(Object result) {
      CoroutineUtils.throwOnFailure(result);
      JSONArray items = this.array;
      ArrayList folders = new ArrayList(items.length());
      int count = items.length();

      for(int index = 0; index < count; ++index) {
         JSONObject item = items.optJSONObject(index);
         if (item != null) {
            Long folderId = item.optLong("id");
            // A missing id reads as 0 and is dropped along with negative ones.
            if (folderId <= 0L) {
               folderId = null;
            }

            if (folderId != null) {
               long id = folderId;
               String title = item.optString("title", "");
               String cover = item.optString("cover");
               // A blank or absent cover becomes null. Example:
               // {"id":12,"title":"Music","cover":"","media_count":4} gives FavFolder(12, "Music",
               // null, 4).
               cover = !StringUtils.isBlank(cover) ? cover : null;
               folders.add(new FavFolder(id, title, cover, item.optInt("media_count", 0)));
            }
         }
      }

      return folders;
   }
}
