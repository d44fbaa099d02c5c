/*
 * Carries a suspended DanmakuRepository.fetchSpaceInfo call: p records the awaited value in
 * result, sets the top bit of label and calls fetchSpaceInfo again on the constructor's repository
 * with this object, letting BiliApiException propagate.
 */
package app.feed;

import I3.d_2;
import K3.c_2;

public final class FetchSpaceInfoContinuation extends c_2 {
    public String key;
    public Long id;
    public Object result;
    public final DanmakuRepository repository;
    public int label;

    public FetchSpaceInfoContinuation(DanmakuRepository danmakuRepository, d_2 continuation) {
        super(continuation);
        this.repository = danmakuRepository;
    }

    @Override
    public final Object p(Object obj) throws BiliApiException {
        this.result = obj;
        // high bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetchSpaceInfo(null, null, this);
    }
}
