package app.feed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume state for DynamicFeedRepository.requestRecommendations.
 */
public final class NStepContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final DanmakuRepository owner;

   public NStepContinuation(DanmakuRepository owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks a resume so requestRecommendations reads its state from here, not from the null
      // arguments.
      this.label |= Integer.MIN_VALUE;
      return DynamicFeedRepository.INSTANCE.requestRecommendations(null, null, this);
   }
}
