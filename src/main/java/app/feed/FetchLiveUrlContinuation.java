package app.feed;

import I3.d_2;
import K3.c_2;

public final class FetchLiveUrlContinuation extends c_2 {
    public Object result;
    public int label;
    public final FollowingRepository repository;

    public FetchLiveUrlContinuation(FollowingRepository followingRepository, d_2 continuation) {
        super(continuation);
        this.repository = followingRepository;
    }

    /**
     * Resumption entry: stores the awaited value and re-enters fetchAreaRooms; the placeholder
     * arguments are ignored because saved state lives in this object.
     */
    @Override
    public final Object p(Object obj) {
        this.result = obj;
        // high bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return DynamicDetailRepository.INSTANCE.fetchAreaRooms(0, 0, 0, 0, null, this);
    }
}
