/*
 * Keeps fetchByKey's label and resume value, and re-enters fetchByKey with a null key and itself
 * once the awaited step completes.
 */
package app.feed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume state for DynamicFeedRepository.fetchByKey.
 */
public final class IWaitContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final DynamicFeedRepository owner;

   public IWaitContinuation(DynamicFeedRepository owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the sign bit that marks a resume rather than a fresh call.
      this.label |= Integer.MIN_VALUE;
      return this.owner.fetchByKey(null, this);
   }
}
