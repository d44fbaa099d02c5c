/*
 * Saves fetchRankByType's locals across a suspension together with its label and resume value. On
 * resume it re-enters fetchRankByType with placeholder arguments and itself as the continuation.
 */
package app.feed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume state for DynamicUpdateRepository.fetchRankByType; it has one more saved string than
 * UStringContinuation to hold the extra filter argument.
 */
public final class UFetchContinuation extends ContinuationImpl {
   public DynamicUpdateRepository savedRepository;
   public int savedInt1;
   public int savedInt2;
   public int savedInt3;
   public boolean savedFlag;
   public String savedString1;
   public String savedString2;
   public String savedString3;
   public Object result;
   public int label;
   public final DynamicUpdateRepository owner;

   public UFetchContinuation(DynamicUpdateRepository owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit tells fetchRankByType that this call is a resume, so it works from the saved
      // fields.
      this.label |= Integer.MIN_VALUE;
      return this.owner.fetchRankByType(null, 0, null, null, false, this);
   }
}
