package app.feed;

public final class LoadFeedContinuation extends K3.c_2 {
    public Object result;
    public int label;
    public final DynamicDetailRepository repository;

    public LoadFeedContinuation( final DynamicDetailRepository repository,  final I3.d_2 $completion) {
        super($completion);
        this.repository = repository;
    }
    @Override
    public final Object p( final Object $result) {
        this.result = $result;
        this.label = (int) (this.label | Integer.MIN_VALUE);
        // Sets the resume flag and re-enters fetchPgcDetail with this frame; placeholder arguments are
        // not read on resume.
        return DynamicFeedRepository.INSTANCE.fetchPgcDetail(0L, this);
    }
}
