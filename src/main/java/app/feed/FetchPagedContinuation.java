package app.feed;

import I3.d_2;
import K3.c_2;

public final class FetchPagedContinuation extends c_2 {
    public boolean flag;
    public String key;
    public Long id;
    public int page;
    public Object result;
    public final DanmakuRepository repository;
    public int label;

    public FetchPagedContinuation(DanmakuRepository danmakuRepository, d_2 continuation) {
        super(continuation);
        this.repository = danmakuRepository;
    }

    /**
     * Resumes donateCoin; the null, 0 and false arguments are placeholders because key, id, page
     * and flag hold the suspended call's values.
     */
    @Override
    public final Object p(Object obj) {
        this.result = obj;
        // high bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.repository.donateCoin(null, null, 0, false, this);
    }
}
