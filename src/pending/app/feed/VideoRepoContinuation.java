/*
 * Suspended-call frame for DynamicFeedRepository.fetchVideos with no saved locals. invokeSuspend
 * stores the awaited result, sets the label's sign bit to mark a resumption, and re-enters
 * fetchVideos.
 */
package app.feed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class VideoRepoContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final DynamicFeedRepository this$0;

   public VideoRepoContinuation(DynamicFeedRepository repository, Continuation completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label = this.label | -2147483648;
      return this.this$0.fetchVideos(null, null, null, null, this);
   }
}
