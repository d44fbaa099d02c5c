/*
 * Carries a suspended FollowingRepository.fetchRoomStatus call: p keeps the awaited value in
 * result, sets the top bit of label and re-enters fetchRoomStatus on the repository2 given to the
 * constructor, passing this object last.
 */
package app.feed;

import I3.d_2;
import K3.c_2;

public final class FetchRoomStatusContinuation extends c_2 {
    public boolean flag;
    public int page;
    public Object result;
    public final FollowingRepository repository2;
    public int label;
    public FollowingRepository repository;

    public FetchRoomStatusContinuation(FollowingRepository followingRepository, d_2 continuation) {
        super(continuation);
        this.repository2 = followingRepository;
    }

    @Override
    public final Object p(Object obj) {
        this.result = obj;
        // high bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.repository2.fetchRoomStatus(0L, 0, false, this);
    }
}
