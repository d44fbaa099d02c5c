package app.feed;

/**
 * Frame for DynamicUpdateRepository.fetchUpdates. p records the delivered value in result and ORs
 * Integer.MIN_VALUE into label, then calls fetchUpdates with false and itself.
 */
public final class FetchUpdatesContinuation extends K3.c_2 {
    public Object result;
    public int label;
    public final DynamicUpdateRepository repository;

    public FetchUpdatesContinuation( final DynamicUpdateRepository repository,  final I3.d_2 $completion) {
        super($completion);
        this.repository = repository;
    }

    @Override
    public final Object p( final Object $result) {
        this.result = $result;
        label = (int)(label | Integer.MIN_VALUE);
        return repository.fetchUpdates(false, this);
    }
}
