/*
 * Stores a resumed value in result, sets the sign bit of label, and calls
 * FeedFragment.loadPageForKey with its fragment, a null key and itself; the saved fields are not
 * touched here.
 */
package app.detail.load;

public final class LoadPageForKeyContinuation extends K3.c_2 {
    public FeedFragment savedFragment;
    public PagingKey savedKey;
    public int savedInt;
    public Object result;
    public int label;
    public final FeedFragment fragment;

    public LoadPageForKeyContinuation(FeedFragment feedFragment, I3.d_2 continuation) {
        super(continuation);
        this.fragment = feedFragment;
    }

    @Override
    public final Object p(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        FeedFragment feedFragment = this.fragment;
        return FeedFragment.loadPageForKey(feedFragment, null, this);
    }
}
