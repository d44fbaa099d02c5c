package app.feed;

public final class FetchOffsetContinuation extends K3.c_2 {
    public long offset;
    public Object result;
    public int label;
    public final DynamicFeedRepository repository;
    public FetchOffsetContinuation( final DynamicFeedRepository repository,  final I3.d_2 $completion) {
        super($completion);
        this.repository = repository;
    }
    @Override
    public final Object p( final Object $result) {
        this.result = $result;
        this.label = (int) (this.label | Integer.MIN_VALUE);
        // Sets the resume flag, then re-enters clearRecentUpdate; the argument is ignored when resuming
        // with this frame.
        return this.repository.clearRecentUpdate(0L, this);
    }
}
