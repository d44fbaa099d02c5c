/*
 * Resumption object for FeedRepository.fetchVideoCollectionSections, with slots for two ints, a
 * long, the request and the repository besides the result.
 */
package api.feed.parse;

import app.video.VideoCollectionSectionsRequest;

public final class ListingContinuation extends K3.c_2 {
    public int savedInt0;
    public FeedRepository savedRepository;
    public VideoCollectionSectionsRequest savedRequest;
    public int savedInt1;
    public long savedLong;
    public Object result;
    public final FeedRepository repository;
    public int label;

    public ListingContinuation(FeedRepository feedRepository, I3.d_2 continuation) {
        super(continuation);
        this.repository = feedRepository;
    }

    @Override
    public final Object p(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Sets the sign bit of label without clearing its lower bits, then re-enters the fetch
        // with a null request and this object.
        return this.repository.fetchVideoCollectionSections(null, this);
    }
}
