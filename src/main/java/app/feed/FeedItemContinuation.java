/*
 * Suspended-call frame for DynamicUpdateRepository.fetchPagedRank. Its L$, I$ and Z$ fields keep
 * that method's locals across a suspension, and invokeSuspend re-enters fetchPagedRank with this
 * frame.
 */
package app.feed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FeedItemContinuation extends ContinuationImpl {
   public int I$0;
   public int I$1;
   public int I$2;
   public DynamicUpdateRepository L$0;
   public String L$1;
   public String L$2;
   public boolean Z$0;
   public Object result;
   public int label;
   public final DynamicUpdateRepository this$0;

   public FeedItemContinuation(DynamicUpdateRepository repository, Continuation completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit of label marks this call as a resumption rather than a fresh call.
      this.label = this.label | -2147483648;
      return this.this$0.fetchPagedRank(null, 0, null, 0, 0, false, this);
   }
}
