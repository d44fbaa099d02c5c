package app.feed;

/**
 * Frame for the static DanmakuRepository.loadPage. p records the delivered value, sets label's
 * sign bit, then calls loadPage with 0L, 0, false and itself.
 */
public final class CountContinuation extends K3.c_2 {
    public long offset;
    public int count;
    public boolean isRefresh;
    public Object result;
    public int label;

    @Override
    public final Object p( final Object $result) {
        this.result = $result;
        this.label = (int)(this.label | Integer.MIN_VALUE);
        return DanmakuRepository.loadPage(0L, 0, false, this);
    }

    public CountContinuation( final I3.d_2 $completion) {
        super($completion);
    }
}
