package app.feed;

/**
 * Frame passed back into DynamicFeedRepository.loadRecentUpdateIds. p keeps the incoming value in
 * result and ORs Integer.MIN_VALUE into label, so the low bits survive; any BiliApiException from
 * that call propagates.
 */
public final class LoadLatestContinuation extends K3.c_2 {
    public Object result;
    public int label;
    public final DynamicFeedRepository repository;

    public LoadLatestContinuation( final DynamicFeedRepository repository,  final I3.d_2 $completion) {
        super($completion);
        this.repository = repository;
    }

    @Override
    public final Object p( final Object $result) throws BiliApiException {
        this.result = $result;
        label = (int)(label | Integer.MIN_VALUE);
        // Re-enters loadRecentUpdateIds with this frame after setting the resume flag.
        return repository.loadRecentUpdateIds(this);
    }
}
