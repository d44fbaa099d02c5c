/*
 * Stores loadPage's state across a suspension, keeping a long, two ints and a string beside the
 * label and the resume value. On resume it re-enters loadPage with placeholder arguments and
 * itself as the continuation.
 */
package app.feed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class IPageContinuation extends ContinuationImpl {
   public long savedLong;
   public int savedInt1;
   public int savedInt2;
   public String savedString;
   public Object result;
   public int label;
   public final DynamicFeedRepository owner;

   public IPageContinuation(DynamicFeedRepository owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks this as a resume, not a new call.
      this.label |= Integer.MIN_VALUE;
      return this.owner.loadPage(0L, 0, 0, null, this);
   }
}
