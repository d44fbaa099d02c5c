/*
 * Resumption object for FeedRepository.fetchImageIndex: p stores the delivered result, sets the
 * sign bit of label keeping its low bits, and re-enters fetchImageIndex with a null request and
 * itself.
 */
package api.feed.parse;

import model.ImageIndexRequest;

public final class SeriesContinuation extends K3.c_2 {
    public ImageIndexRequest savedRequest;
    public FeedRepository savedRepository;
    public Object result;
    public final FeedRepository repository;
    public int label;

    public SeriesContinuation(FeedRepository feedRepository, I3.d_2 continuation) {
        super(continuation);
        this.repository = feedRepository;
    }

    @Override
    public final Object p(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetchImageIndex(null, this);
    }
}
