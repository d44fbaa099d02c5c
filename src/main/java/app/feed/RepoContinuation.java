package app.feed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resumption frame for modifyRelation, carrying only the result and the label.
 */
public final class RepoContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final DynamicFeedRepository this$0;

   public RepoContinuation(DynamicFeedRepository repository, Continuation completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks a resumption so modifyRelation reuses this frame rather than creating one.
      this.label = this.label | -2147483648;
      return this.this$0.modifyRelation(0, 0, 0L, this);
   }
}
