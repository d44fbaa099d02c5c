/*
 * Holds the resumption state of a FollowingRepository.fetchRoom call: p stores the awaited value
 * in result, sets the top bit of label and calls fetchRoom again with this object, letting any
 * BiliApiException propagate.
 */
package app.feed;

import I3.d_2;
import K3.c_2;

public final class FetchRoomContinuation extends c_2 {
    public Object result;
    public int label;
    public long roomId;
    public final FollowingRepository repository;

    public FetchRoomContinuation(FollowingRepository followingRepository, d_2 continuation) {
        super(continuation);
        this.repository = followingRepository;
    }

    @Override
    public final Object p(Object obj) throws BiliApiException {
        this.result = obj;
        // high bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetchRoom(0L, this);
    }
}
