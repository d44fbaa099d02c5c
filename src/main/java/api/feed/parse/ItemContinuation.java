/*
 * Resumption object for FeedRepository.fetchVideoDetail; p stores the delivered result, sets the
 * sign bit of label while keeping its low bits, and re-enters fetchVideoDetail with a null request
 * and itself.
 */
package api.feed.parse;

import app.video.VideoDetailRequest;

public final class ItemContinuation extends K3.c_2 {
    public VideoDetailRequest savedRequest;
    public FeedRepository savedRepository;
    public Object result;
    public final FeedRepository repository;
    public int label;

    public ItemContinuation(FeedRepository feedRepository, I3.d_2 continuation) {
        super(continuation);
        this.repository = feedRepository;
    }

    @Override
    public final Object p(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetchVideoDetail(null, this);
    }
}
