/*
 * Resumption object for FeedRepository.fetchMapResult: p stores the delivered result, sets the
 * sign bit of label keeping its low bits, and calls fetchMapResult again with null, false and
 * itself.
 */
package api.feed.parse;

import java.util.Map;

public final class MapResultContinuation extends K3.c_2 {
    public boolean savedFlag;
    public FeedRepository savedRepository;
    public Map savedMap;
    public Object result;
    public final FeedRepository repository;
    public int label;

    public MapResultContinuation(FeedRepository feedRepository, I3.d_2 continuation) {
        super(continuation);
        this.repository = feedRepository;
    }

    @Override
    public final Object p(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetchMapResult(null, false, this);
    }
}
