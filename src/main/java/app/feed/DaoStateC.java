package app.feed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation frame for fetchNavInfo; cachedDao keeps the receiver across the suspension.
 */
public final class DaoStateC extends ContinuationImpl {
    public DanmakuRepository cachedDao;
    public Object input;
    public final DanmakuRepository dao;
    public int stateFlags;

    public DaoStateC(DanmakuRepository dao, Continuation completion) {
        super(completion);
        this.dao = dao;
    }

    @Override
    public final Object invokeSuspend(Object input) {
        this.input = input;
        // The sign bit marks a resume, so fetchNavInfo reuses this frame.
        this.stateFlags |= Integer.MIN_VALUE;
        return DynamicFeedRepository.INSTANCE.fetchNavInfo(this);
    }
}
