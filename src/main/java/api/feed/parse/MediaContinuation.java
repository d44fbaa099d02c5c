/*
 * Resumption object for FeedRepository.fetchArchiveList: p keeps the delivered result, sets the
 * sign bit of label and calls fetchArchiveList again with a null request and itself.
 */
package api.feed.parse;

import model.ArchiveListRequest;

public final class MediaContinuation extends K3.c_2 {
    public FeedRepository savedRepository;
    public ArchiveListRequest savedRequest;
    public Object result;
    public final FeedRepository repository;
    public int label;

    public MediaContinuation(FeedRepository feedRepository, I3.d_2 continuation) {
        super(continuation);
        this.repository = feedRepository;
    }

    @Override
    public final Object p(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetchArchiveList(null, this);
    }
}
