/*
 * Holds the label and resume value for a suspended queryTimeRange call, and re-enters
 * queryTimeRange with placeholder zero bounds when resumed.
 */
package app.feed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume state for DynamicFeedRepository.queryTimeRange.
 */
public final class IFetchContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final DynamicFeedRepository owner;

   public IFetchContinuation(DynamicFeedRepository owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit flags a resume, so queryTimeRange reads its state from this object.
      this.label |= Integer.MIN_VALUE;
      return this.owner.queryTimeRange(0L, 0L, this);
   }
}
