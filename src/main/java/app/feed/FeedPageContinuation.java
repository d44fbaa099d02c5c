package app.feed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resumption frame for fetchRankPage; the L$, I$ and Z$ fields keep its locals alive across suspension
 * points.
 */
public final class FeedPageContinuation extends ContinuationImpl {
   public DynamicUpdateRepository L$0;
   public int I$0;
   public int I$1;
   public String L$1;
   public String L$2;
   public int I$2;
   public boolean Z$0;
   public Object result;
   public int label;
   public final DynamicUpdateRepository this$0;

   public FeedPageContinuation(DynamicUpdateRepository repository, Continuation completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit flags a resumption so fetchRankPage picks up this frame and its saved locals; the
      // null and zero arguments are ignored then.
      this.label = this.label | -2147483648;
      return this.this$0.fetchRankPage(null, 0, null, false, this);
   }
}
