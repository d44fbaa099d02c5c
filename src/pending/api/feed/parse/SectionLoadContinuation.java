/*
 * Holds the suspended state of FeedRepository.loadSection across a suspension, with fields for the
 * repository, tags request, resume label and incoming result.
 */
package api.feed.parse;

import app.video.VideoTagsRequest;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SectionLoadContinuation extends ContinuationImpl {
    public FeedRepository savedRepository;
    public VideoTagsRequest savedRequest;
    public int label;
    public Object resultValue;
    public final FeedRepository repository;

    public SectionLoadContinuation(FeedRepository feedRepository, Continuation continuation) {
        super(continuation);
        this.repository = feedRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Keeps the value or failure this continuation was resumed with for loadSection to read.
        this.resultValue = obj;
        // flags the state machine as resumed before re-entering the suspend function
        this.label |= Integer.MIN_VALUE;
        // All four arguments are null because loadSection resumes from the state kept here, not
        // from fresh arguments.
        return this.repository.loadSection(null, null, null, null, this);
    }
}
