/*
 * Suspended-call frame for DynamicFeedRepository.fetchList. L$0 keeps a FeedListState across a
 * suspension, and invokeSuspend stores the result, flags the label and re-enters fetchList with
 * this frame.
 */
package app.feed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepoListContinuation extends ContinuationImpl {
   public FeedListState L$0;
   public Object result;
   public int label;
   public final DynamicFeedRepository this$0;

   public RepoListContinuation(DynamicFeedRepository repository, Continuation completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label = this.label | -2147483648;
      return this.this$0.fetchList(0L, null, 0L, 0, this);
   }
}
