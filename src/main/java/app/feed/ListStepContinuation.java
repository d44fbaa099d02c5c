/*
 * Carries a label and resume value for fetchDetailByAid. On resume it calls that method on the
 * DynamicFeedRepository.INSTANCE singleton, passing a zero aid and this object.
 */
package app.feed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume state for DynamicFeedRepository.fetchDetailByAid.
 */
public final class ListStepContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final DanmakuRepository owner;

   public ListStepContinuation(DanmakuRepository owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks the re-entry as a resume.
      this.label |= Integer.MIN_VALUE;
      return DynamicFeedRepository.INSTANCE.fetchDetailByAid(0L, this);
   }
}
