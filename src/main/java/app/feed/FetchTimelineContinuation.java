package app.feed;

import I3.d_2;
import K3.c_2;

public final class FetchTimelineContinuation extends c_2 {
    public long id;
    public int page;
    public Object result;
    public final DanmakuRepository repository;
    public int label;

    public FetchTimelineContinuation(DanmakuRepository danmakuRepository, d_2 continuation) {
        super(continuation);
        this.repository = danmakuRepository;
    }

    /**
     * Resumes fetchSegment; id and page keep the requested position and the arguments are
     * placeholders.
     */
    @Override
    public final Object p(Object obj) {
        this.result = obj;
        // high bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetchSegment(0L, 0, this);
    }
}
