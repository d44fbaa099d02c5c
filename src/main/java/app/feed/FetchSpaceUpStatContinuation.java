package app.feed;

import I3.d_2;
import K3.c_2;

public final class FetchSpaceUpStatContinuation extends c_2 {
    public boolean flag;
    public String key;
    public Long id;
    public Object result;
    public final DanmakuRepository repository;
    public int label;

    public FetchSpaceUpStatContinuation(DanmakuRepository danmakuRepository, d_2 continuation) {
        super(continuation);
        this.repository = danmakuRepository;
    }

    /**
     * Resumes likeVideo; the null and false arguments are placeholders, since key, id and
     * flag keep the suspended call's inputs.
     */
    @Override
    public final Object p(Object obj) {
        this.result = obj;
        // high bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.repository.likeVideo(null, null, false, this);
    }
}
