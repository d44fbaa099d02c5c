/*
 * Resumption object for FeedRepository.fetchArchiveRelated; p saves the delivered result, sets the
 * sign bit of label while keeping its low bits, and calls fetchArchiveRelated again with a null
 * request and itself.
 */
package api.feed.parse;

import app.video.ArchiveRelatedRequest;

public final class RequestContinuation extends K3.c_2 {
    public ArchiveRelatedRequest savedRequest;
    public FeedRepository savedRepository;
    public Object result;
    public final FeedRepository repository;
    public int label;

    public RequestContinuation(FeedRepository feedRepository, I3.d_2 continuation) {
        super(continuation);
        this.repository = feedRepository;
    }

    @Override
    public final Object p(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetchArchiveRelated(null, this);
    }
}
