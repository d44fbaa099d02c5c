/*
 * A suspend lambda that hands its captured JSON array to DanmakuRepository.parseItems and returns
 * that result unchanged. invoke makes a fresh instance through create, which carries over the same
 * array, then runs invokeSuspend once.
 */
package app.feed;

import org.json.JSONArray;

import app.coroutines.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class RawHistoryLoader extends SuspendLambda implements Function2<Object, Object, Object> {
   public final JSONArray array;

   public RawHistoryLoader(JSONArray array, Continuation completion) {
      super(2, completion);
      this.array = array;
   }

   public final Object invoke(Object scope, Object completion) {
      return ((RawHistoryLoader)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   public final Continuation create(Object value, Continuation completion) {
      return new RawHistoryLoader(this.array, completion);
   }

   public final Object invokeSuspend(Object result) {
      CoroutineUtils.throwOnFailure(result);
      DanmakuRepository repository = DanmakuRepository.instance;
      // Parsing is static on DanmakuRepository, so the array is the only state this instance
      // supplies.
      return DanmakuRepository.parseItems(this.array);
   }
}
