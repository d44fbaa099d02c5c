package app.feed;

import org.json.JSONObject;

import I3.d_2;
import K3.c_2;

public final class FetchRoomCardContinuation extends c_2 {
    public int count;
    public int index;
    public JSONObject json;
    public Object result;
    public final FollowingRepository repository;
    public int label;

    public FetchRoomCardContinuation(FollowingRepository followingRepository, d_2 continuation) {
        super(continuation);
        this.repository = followingRepository;
    }

    /**
     * Resumes fetchPage; count, index and json keep the loop position and response across the
     * suspension.
     */
    @Override
    public final Object p(Object obj) {
        this.result = obj;
        // high bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return DynamicDetailRepository.INSTANCE.fetchPage(0, 0, this);
    }
}
