/*
 * Holds the suspended state of FeedRepository.loadChannel across a suspension, with fields for the
 * repository, channel info, resume label and incoming result.
 */
package api.feed.parse;

import app.video.ChannelInfo;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChannelLoadContinuation extends ContinuationImpl {
    public FeedRepository savedRepository;
    public ChannelInfo savedRequest;
    public int label;
    public Object resultValue;
    public final FeedRepository repository;

    public ChannelLoadContinuation(FeedRepository feedRepository, Continuation continuation) {
        super(continuation);
        this.repository = feedRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Keeps the value or failure this continuation was resumed with so loadChannel can read it
        // after re-entry.
        this.resultValue = obj;
        // flags the state machine as resumed before re-entering the suspend function
        this.label |= Integer.MIN_VALUE;
        // The null argument is passed because loadChannel resumes from the state kept here, not
        // from fresh arguments.
        return this.repository.loadChannel(null, this);
    }
}
