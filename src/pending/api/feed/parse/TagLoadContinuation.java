/*
 * Holds the suspended state of FeedRepository.loadTags across a suspension, including an int index
 * alongside the repository, request, resume label and incoming result.
 */
package api.feed.parse;

import app.video.FetchResult2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TagLoadContinuation extends ContinuationImpl {
    public FeedRepository savedRepository;
    public FetchResult2 savedRequest;
    public int savedIndex;
    public int label;
    public Object resultValue;
    public final FeedRepository repository;

    public TagLoadContinuation(FeedRepository feedRepository, Continuation continuation) {
        super(continuation);
        this.repository = feedRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Keeps the value or failure this continuation was resumed with for loadTags to read.
        this.resultValue = obj;
        // flags the state machine as resumed before re-entering the suspend function
        this.label |= Integer.MIN_VALUE;
        // The null argument is passed because loadTags resumes from the state kept here.
        return this.repository.loadTags(null, this);
    }
}
