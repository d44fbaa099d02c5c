package app.feed;

/**
 * Frame that p hands to DynamicFeedRepository.INSTANCE.searchUp with a null first argument, after
 * saving the incoming value in result and setting label's sign bit.
 */
public final class RefreshRepoContinuation extends K3.c_2 {
    public Object result;
    public int label;
    public final DanmakuRepository repository;

    public RefreshRepoContinuation( final DanmakuRepository repository, final I3.d_2 $completion) {
        super($completion);
        this.repository = repository;
    }

    @Override
    public final Object p( final Object $result) {
        this.result = $result;
        label = (int)(label | Integer.MIN_VALUE);
        return DynamicFeedRepository.INSTANCE.searchUp(null, this);
    }
}
