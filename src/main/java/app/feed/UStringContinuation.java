package app.feed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume state for DynamicUpdateRepository.fetchMedia; the saved fields carry its locals across
 * suspensions.
 */
public final class UStringContinuation extends ContinuationImpl {
   public DynamicUpdateRepository savedRepository;
   public int savedInt1;
   public int savedInt2;
   public int savedInt3;
   public boolean savedFlag;
   public String savedString1;
   public String savedString2;
   public Object result;
   public int label;
   public final DynamicUpdateRepository owner;

   public UStringContinuation(DynamicUpdateRepository owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks a resume so fetchMedia restores its locals from here and ignores the
      // placeholder arguments.
      this.label |= Integer.MIN_VALUE;
      return this.owner.fetchMedia(null, 0, null, false, this);
   }
}
