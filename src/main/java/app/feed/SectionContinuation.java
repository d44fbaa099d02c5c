package app.feed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resumption frame for fetchCinemaRecommend with no saved locals beyond result and label.
 */
public final class SectionContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final DynamicFeedRepository this$0;

   public SectionContinuation(DynamicFeedRepository repository, Continuation completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Flags a resumption; fetchCinemaRecommend ignores the placeholder arguments when resuming.
      this.label = this.label | -2147483648;
      return this.this$0.fetchCinemaRecommend(null, 0, this);
   }
}
