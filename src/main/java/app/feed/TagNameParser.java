/*
 * Collects the non-blank "value" strings from a JSON array of tag objects in input order, skipping
 * entries that are not objects. It is a suspend lambda: invoke runs a fresh copy made by create
 * over the same array, and invokeSuspend builds the list without suspending.
 */
package app.feed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.common.FloatHashing;
import app.coroutines.CoroutineUtils;
import app.text.StringUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class TagNameParser extends SuspendLambda implements Function2<Object, Object, Object> {
   public final JSONArray array;

   public TagNameParser(JSONArray array, Continuation completion) {
      super(2, completion);
      this.array = array;
   }

   public final Object invoke(Object scope, Object completion) {
      return ((TagNameParser)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   public final Continuation create(Object value, Continuation completion) {
      return new TagNameParser(this.array, completion);
   }

   public final Object invokeSuspend(Object result) {
      CoroutineUtils.throwOnFailure(result);
      JSONArray items = this.array;
      ArrayList names = new ArrayList(items.length());
      int count = items.length();

      for(int index = 0; index < count; ++index) {
         JSONObject item = items.optJSONObject(index);
         if (item != null) {
            // The value is read through FloatHashing.optString with "" passed as the default. A
            // blank result drops the entry, so the list may be shorter than the input.
            String value = FloatHashing.optString(item, "value", "", "optString(...)");
            if (!StringUtils.isBlank(value)) {
               names.add(value);
            }
         }
      }

      return names;
   }
}
