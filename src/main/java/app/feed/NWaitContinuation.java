package app.feed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume state for DynamicFeedRepository.fetchNav.
 */
public final class NWaitContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final DanmakuRepository owner;

   public NWaitContinuation(DanmakuRepository owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks this call as a resume rather than a fresh fetchNav.
      this.label |= Integer.MIN_VALUE;
      return DynamicFeedRepository.INSTANCE.fetchNav(this);
   }
}
