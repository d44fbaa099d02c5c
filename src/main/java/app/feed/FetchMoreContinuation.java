package app.feed;

/**
 * Frame re-entered into DynamicFeedRepository.INSTANCE.fetchByEpId. p stores the delivered value
 * in result and sets label's sign bit, then calls the singleton's fetchByEpId with 0L and itself.
 */
public final class FetchMoreContinuation extends K3.c_2 {
    public Object result;
    public int label;
    public final DanmakuRepository repository;

    public FetchMoreContinuation( final DanmakuRepository repository,  final I3.d_2 $completion) {
        super($completion);
        this.repository = repository;
    }
    @Override
    public final Object p( final Object $result) {
        this.result = $result;
        label = label | Integer.MIN_VALUE;
        // Re-enters fetchByEpId with this frame after setting the resume flag.
        return DynamicFeedRepository.INSTANCE.fetchByEpId(0L, this);
    }
}
