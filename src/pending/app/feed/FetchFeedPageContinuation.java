package app.feed;

/**
 * Frame for DynamicFeedRepository.fetchFeedPage, with slots for count, page and isRefresh. p saves
 * the delivered value, sets label's sign bit, then calls fetchFeedPage with zeros and itself.
 */
public final class FetchFeedPageContinuation extends K3.c_2 {
    public int count;
    public int page;
    public boolean isRefresh;
    public Object result;
    public int label;
    public final DynamicFeedRepository repository;

    public FetchFeedPageContinuation( final DynamicFeedRepository repository,  final I3.d_2 $completion) {
        super($completion);
        this.repository = repository;
    }
    @Override
    public final Object p( final Object $result) {
        this.result = $result;
        label = label | Integer.MIN_VALUE;
        return repository.fetchFeedPage(0, 0, 0L, this);
    }
}
