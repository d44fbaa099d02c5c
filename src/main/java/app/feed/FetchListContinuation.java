package app.feed;

public final class FetchListContinuation extends K3.c_2 {
    public long offset;
    public Object result;
    public int label;
    public final DynamicDetailRepository repository;

    public FetchListContinuation( final DynamicDetailRepository repository, final I3.d_2 $completion) {
        super($completion);
        this.repository = repository;
    }

    @Override
    public final Object p( final Object $result) {
        this.result = $result;
        this.label = this.label | Integer.MIN_VALUE;
        // Sets the resume flag and re-enters fetchSuperChats with this frame and its saved offset.
        return this.repository.fetchSuperChats(0L, this);
    }
}
