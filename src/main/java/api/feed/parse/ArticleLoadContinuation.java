/*
 * Holds the suspended state of FeedRepository.loadArticle across a suspension, with fields for the
 * repository, request, resume label and incoming result.
 */
package api.feed.parse;

import app.video.VideoPlayRequest;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ArticleLoadContinuation extends ContinuationImpl {
    public FeedRepository savedRepository;
    public VideoPlayRequest savedRequest;
    public int label;
    public Object resultValue;
    public final FeedRepository repository;

    public ArticleLoadContinuation(FeedRepository feedRepository, Continuation continuation) {
        super(continuation);
        this.repository = feedRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Keeps the value or failure this continuation was resumed with so loadArticle can read it
        // after re-entry.
        this.resultValue = obj;
        // flags the state machine as resumed before re-entering the suspend function
        this.label |= Integer.MIN_VALUE;
        // The null request is passed because loadArticle resumes from the state kept here, not
        // from fresh arguments.
        return this.repository.loadArticle(null, this);
    }
}
