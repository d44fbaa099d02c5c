package app.feed;

/**
 * Frame with slots for offset, count and isRefresh, passed to the static
 * DanmakuRepository.prepare. p saves the delivered value, sets label's sign bit, then calls
 * prepare again.
 */
public final class PrepareContinuation extends K3.c_2 {
    public long offset;
    public Long count;
    public boolean isRefresh;
    public Object result;
    public int label;

    public PrepareContinuation( final I3.d_2 $completion) {
        super($completion);
    }

    @Override
    public final Object p( final Object $result) {
        this.result = $result;
        label = (int)(label | Integer.MIN_VALUE);
        return DanmakuRepository.prepare(0L, null, false, this);
    }
}
