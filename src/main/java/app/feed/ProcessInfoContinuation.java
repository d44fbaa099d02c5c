package app.feed;

public final class ProcessInfoContinuation extends K3.c_2 {
    public Object result;
    public int label;
    public final DynamicFeedRepository repository;
    public ProcessInfoContinuation( final DynamicFeedRepository repository,  final I3.d_2 $completion) {
        super($completion);
        this.repository = repository;
    }

    @Override
    public final Object p( final Object $result) {
        this.result = $result;
        label = (int)(label | Integer.MIN_VALUE);
        // Re-enters fetchDynamicPage in resume mode with this frame holding the saved state.
        return repository.fetchDynamicPage(null, this);
    }
}
