/*
 * Keeps suggest's label and resume value; when resumed it calls suggest again with a null first
 * argument and this object, so the call continues where it stopped.
 */
package app.feed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume state for DynamicUpdateRepository.suggest.
 */
public final class UWaitContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final DynamicUpdateRepository owner;

   public UWaitContinuation(DynamicUpdateRepository owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks a resume.
      this.label |= Integer.MIN_VALUE;
      return this.owner.suggest(null, this);
   }
}
