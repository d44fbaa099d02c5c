package app.feed;

/**
 * Frame for DanmakuRepository.fetchPage. p stores the delivered value and sets label's sign bit,
 * then calls fetchPage with zero ids, null and itself; a BiliApiException from that call
 * propagates.
 */
public final class FetchPageContinuation extends K3.c_2 {
    public Object result;
    public int label;
    public final DanmakuRepository repository;

    public FetchPageContinuation( final DanmakuRepository repository, final I3.d_2 $completion) {
        super($completion);
        this.repository = repository;
    }
    @Override
    public final Object p( final Object $result) throws BiliApiException {
        this.result = $result;
        label = label | Integer.MIN_VALUE;
        return repository.fetchPage(0L, 0L, 0L, null, this);
    }
}
