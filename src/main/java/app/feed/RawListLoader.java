/*
 * Passes its captured JSON array to DanmakuRepository.parseItems and returns whatever that
 * produces. invoke builds a new instance over the same array with create, then runs invokeSuspend
 * a single time.
 */
package app.feed;

import org.json.JSONArray;

import app.coroutines.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class RawListLoader extends SuspendLambda implements Function2<Object, Object, Object> {
   public final JSONArray array;

   public RawListLoader(JSONArray array, Continuation completion) {
      super(2, completion);
      this.array = array;
   }

   public final Object invoke(Object scope, Object completion) {
      return ((RawListLoader)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   public final Continuation create(Object value, Continuation completion) {
      return new RawListLoader(this.array, completion);
   }

   public final Object invokeSuspend(Object result) {
      CoroutineUtils.throwOnFailure(result);
      DanmakuRepository repository = DanmakuRepository.instance;
      // parseItems is called statically, so no repository instance state is involved beyond the
      // array.
      return DanmakuRepository.parseItems(this.array);
   }
}
