/*
 * Resumption object for FeedRepository.fetchUgcSeasonArchives, holding the delivered result, the
 * label and saved request and repository slots.
 */
package api.feed.parse;

import app.video.UgcSeasonArchivesRequest;

public final class EpisodeListContinuation extends K3.c_2 {
    public UgcSeasonArchivesRequest savedRequest;
    public FeedRepository savedRepository;
    public Object result;
    public final FeedRepository repository;
    public int label;

    public EpisodeListContinuation(FeedRepository feedRepository, I3.d_2 continuation) {
        super(continuation);
        this.repository = feedRepository;
    }

    @Override
    public final Object p(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The sign bit of label is set while its low bits are kept, and the request argument is
        // null, so the resumed call can only use state kept in this object.
        return this.repository.fetchUgcSeasonArchives(null, this);
    }
}
