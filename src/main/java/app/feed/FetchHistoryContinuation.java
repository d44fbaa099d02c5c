package app.feed;

import I3.d_2;
import K3.c_2;

public final class FetchHistoryContinuation extends c_2 {
    public Object result;
    public final DanmakuRepository repository;
    public int label;

    public FetchHistoryContinuation(DanmakuRepository danmakuRepository, d_2 continuation) {
        super(continuation);
        this.repository = danmakuRepository;
    }

    /**
     * Resumes fetchCommentPage; the zero arguments are placeholders, since the state of the suspended
     * call lives in the continuation.
     */
    @Override
    public final Object p(Object obj) {
        this.result = obj;
        // high bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetchCommentPage(0, 0L, 0, 0, 0, 0, this);
    }
}
