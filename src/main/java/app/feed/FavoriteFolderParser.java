/*
 * Turns a JSON array of folder objects into a list of FavFolderWithState, keeping only object
 * entries that have a positive "id". The class is a two-argument suspend lambda. invoke builds a
 * fresh copy through create, bound to the caller's continuation, and runs invokeSuspend, which
 * parses everything in one pass without suspending.
 */
package app.feed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.coroutines.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class FavoriteFolderParser extends SuspendLambda implements Function2<Object, Object, Object> {
   public final JSONArray array;

   public FavoriteFolderParser(JSONArray array, Continuation completion) {
      super(2, completion);
      this.array = array;
   }

   /**
    * The scope is cast to CoroutineScope only to reach create, which ignores it; any other
    * argument type fails with ClassCastException.
    */
   public final Object invoke(Object scope, Object completion) {
      return ((FavoriteFolderParser)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   public final Continuation create(Object value, Continuation completion) {
      return new FavoriteFolderParser(this.array, completion);
   }

   public final Object invokeSuspend(Object result) {
      CoroutineUtils.throwOnFailure(result);
      JSONArray items = this.array;
      // The list is presized to the input length, and skipped entries leave it shorter.
      ArrayList folders = new ArrayList(items.length());
      int count = items.length();

      for(int index = 0; index < count; ++index) {
         JSONObject item = items.optJSONObject(index);
         if (item != null) {
            Long folderId = item.optLong("id");
            // optLong yields 0 for a missing id, so missing ids are dropped here along with
            // non-positive ones.
            if (folderId <= 0L) {
               folderId = null;
            }

            if (folderId != null) {
               long id = folderId;
               // Only the exact value 1 counts as favorited, and a missing fav_state defaults to
               // 0. Example: {"id":7,"title":"Watch","media_count":3,"fav_state":1} gives
               // FavFolderWithState(7, "Watch", 3, true).
               boolean favorited = item.optInt("fav_state", 0) == 1;
               String title = item.optString("title", "");
               folders.add(new FavFolderWithState(id, title, item.optInt("media_count", 0), favorited));
            }
         }
      }

      return folders;
   }
}
