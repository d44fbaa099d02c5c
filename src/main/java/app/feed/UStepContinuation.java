package app.feed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume state for DynamicUpdateRepository.fetchHotList; savedInt keeps an int across a suspension.
 */
public final class UStepContinuation extends ContinuationImpl {
   public int savedInt;
   public Object result;
   public int label;
   public final DynamicUpdateRepository owner;

   public UStepContinuation(DynamicUpdateRepository owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit tells fetchHotList that it is being resumed, not called fresh; the
      // placeholder arguments are then ignored.
      this.label |= Integer.MIN_VALUE;
      return this.owner.fetchHotList(0, this);
   }
}
