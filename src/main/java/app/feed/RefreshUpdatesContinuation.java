package app.feed;

/**
 * Frame for DynamicUpdateRepository.fetchHotKeyword. p saves the delivered value in result, sets
 * label's top bit, then calls fetchHotKeyword with itself; a BiliApiException from that call
 * escapes p.
 */
public final class RefreshUpdatesContinuation extends K3.c_2 {
    public Object result;
    public int label;
    public final DynamicUpdateRepository repository;

    public RefreshUpdatesContinuation( final DynamicUpdateRepository repository, final I3.d_2 $completion) {
        super($completion);
        this.repository = repository;
    }
    @Override
    public final Object p( final Object $result) throws BiliApiException {
        this.result = $result;
        this.label = (int)(this.label | Integer.MIN_VALUE);
        // Re-enters fetchHotKeyword with this frame after setting the resume flag.
        return this.repository.fetchHotKeyword(this);
    }
}
