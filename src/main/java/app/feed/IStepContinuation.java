package app.feed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.feed.card.FavFolder;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume state for DynamicFeedRepository.videoDetailByAid; the fields hold the partly built list, the
 * source list, its iterator and the current folder while each step suspends.
 */
public final class IStepContinuation extends ContinuationImpl {
   public DynamicFeedRepository savedRepository;
   public ArrayList collected;
   public List sourceList;
   public Iterator iterator;
   public FavFolder folder;
   public int savedInt;
   public Object result;
   public int label;
   public final DynamicFeedRepository owner;

   public IStepContinuation(DynamicFeedRepository owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks a resume; the 0L argument is then unused.
      this.label |= Integer.MIN_VALUE;
      return this.owner.videoDetailByAid(0L, this);
   }
}
