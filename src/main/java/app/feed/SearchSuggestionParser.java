/*
 * Extracts display strings from a JSON array of suggestion objects. Each entry yields its trimmed
 * show_name, or its keyword when show_name is absent, and blank results are dropped. It has the
 * same suspend-lambda shape as the other parsers, with all the work done in invokeSuspend.
 */
package app.feed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.coroutines.CoroutineUtils;
import app.text.StringUtils;
import app.text.StringsJVM;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SearchSuggestionParser extends SuspendLambda implements Function2<Object, Object, Object> {
   public final JSONArray array;

   public SearchSuggestionParser(JSONArray array, Continuation completion) {
      super(2, completion);
      this.array = array;
   }

   public final Object invoke(Object scope, Object completion) {
      return ((SearchSuggestionParser)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   public final Continuation create(Object value, Continuation completion) {
      return new SearchSuggestionParser(this.array, completion);
   }

   public final Object invokeSuspend(Object result) {
      CoroutineUtils.throwOnFailure(result);
      JSONArray items = this.array;
      ArrayList suggestions = new ArrayList(items.length());
      int count = items.length();

      for(int index = 0; index < count; ++index) {
         JSONObject item = items.optJSONObject(index);
         if (item != null) {
            // A show_name that is present but empty does not fall back to keyword; it stays "" and
            // the entry is skipped. Example: {"show_name":" cats ","keyword":"x"} yields "cats".
            String text = StringsJVM.trim(item.optString("show_name", item.optString("keyword", ""))).toString();
            if (!StringUtils.isBlank(text)) {
               suggestions.add(text);
            }
         }
      }

      return suggestions;
   }
}
