package app.feed;

import I3.d_2;
import K3.c_2;

public final class FetchSpaceContinuation extends c_2 {
    public Object result;
    public final DanmakuRepository repository;
    public int label;

    public FetchSpaceContinuation(DanmakuRepository danmakuRepository, d_2 continuation) {
        super(continuation);
        this.repository = danmakuRepository;
    }

    /**
     * Resumes fetchReplyPage with the awaited value; all numeric arguments are placeholders ignored on
     * resumption.
     */
    @Override
    public final Object p(Object obj) {
        this.result = obj;
        // high bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetchReplyPage(0, 0L, 0L, 0, 0, this);
    }
}
