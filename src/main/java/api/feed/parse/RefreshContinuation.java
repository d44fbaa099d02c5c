package api.feed.parse;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the state of getPlayerInfo across suspension; only the repository is saved.
 */
public final class RefreshContinuation extends ContinuationImpl {
    public FeedRepository savedRepository;
    public int label;
    public Object resultValue;
    public final FeedRepository repository;

    public RefreshContinuation(FeedRepository feedRepository, Continuation continuation) {
        super(continuation);
        this.repository = feedRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.resultValue = obj;
        // flags the state machine as resumed before re-entering the suspend function
        this.label |= Integer.MIN_VALUE;
        // The null argument is ignored on resume; state comes from this continuation.
        return this.repository.getPlayerInfo(null, this);
    }
}
