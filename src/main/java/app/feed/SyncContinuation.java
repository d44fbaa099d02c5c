package app.feed;

/**
 * Frame for DynamicDetailRepository.reportRoomEntry. p saves the delivered value and sets label's
 * sign bit, then calls reportRoomEntry with 0L and itself and returns whatever that call returns.
 */
public final class SyncContinuation extends K3.c_2 {
    public Object result;
    public int label;
    public final DynamicDetailRepository repository;

    public SyncContinuation( final DynamicDetailRepository repository, final I3.d_2 $completion) {
        super($completion);
        this.repository = repository;
    }
    @Override
    public final Object p( final Object $result) {
        this.result = $result;
        label = (int)(label | Integer.MIN_VALUE);
        // Re-enters reportRoomEntry in resume mode with this frame.
        return repository.reportRoomEntry(0L, this);
    }
}
