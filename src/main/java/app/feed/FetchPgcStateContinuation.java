package app.feed;

import I3.d_2;
import K3.c_2;

public final class FetchPgcStateContinuation extends c_2 {
    public FollowingRepository repository;
    public Object result;
    public int label;
    public long timestamp;
    public final FollowingRepository repository2;

    public FetchPgcStateContinuation(FollowingRepository followingRepository, d_2 continuation) {
        super(continuation);
        this.repository2 = followingRepository;
    }

    /**
     * Resumes loadLiveAreas; timestamp and repository hold the state saved before suspending, and
     * false is only a placeholder argument.
     */
    @Override
    public final Object p(Object obj) {
        this.result = obj;
        // high bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return DynamicFeedRepository.INSTANCE.loadLiveAreas(false, this);
    }
}
