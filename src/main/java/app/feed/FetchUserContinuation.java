package app.feed;

import I3.d_2;
import K3.c_2;

public final class FetchUserContinuation extends c_2 {
    public long id;
    public Object result;
    public final DanmakuRepository repository;
    public int label;
    public long timestamp;
    public DmFilterUserCache user;

    public FetchUserContinuation(DanmakuRepository danmakuRepository, d_2 continuation) {
        super(continuation);
        this.repository = danmakuRepository;
    }

    /**
     * Resumes fetchFilters; id, timestamp and user are saved so the cached user can be compared once
     * the call resumes.
     */
    @Override
    public final Object p(Object obj) {
        this.result = obj;
        // high bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return DynamicFeedRepository.INSTANCE.fetchFilters(false, this);
    }
}
