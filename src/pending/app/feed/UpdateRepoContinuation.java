package app.feed;

/**
 * Frame for DanmakuRepository.update, with slots for a second repository reference, a type, a name
 * and an extra value. p saves the delivered value, sets label's sign bit, then calls update with
 * nulls and itself.
 */
public final class UpdateRepoContinuation extends K3.c_2 {
    public DanmakuRepository repository2;
    public String type;
    public String name;
    public Object extra;
    public Object result;
    public int label;
    public final DanmakuRepository repository;

    public UpdateRepoContinuation( final DanmakuRepository repository, final I3.d_2 $completion) {
        super($completion);
        this.repository = repository;
    }
    @Override
    public final Object p( final Object $result) {
        this.result = $result;
        label = (int)(label | Integer.MIN_VALUE);
        return repository.update(null, null, null, null, this);
    }
}
