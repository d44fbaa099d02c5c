/*
 * Holds the label and resume value for a suspended DanmakuRepository.sendRequest. On resume it
 * calls sendRequest on owner with placeholder nulls and zeros plus itself.
 */
package app.feed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NFetchContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final DanmakuRepository owner;

   public NFetchContinuation(DanmakuRepository owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks a resume rather than a new request.
      this.label |= Integer.MIN_VALUE;
      return this.owner.sendRequest(null, null, null, null, null, 0L, 0, null, 0, this);
   }
}
