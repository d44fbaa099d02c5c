/*
 * Stores a resumed value in result, sets the sign bit of label, and re-enters
 * FeedFragment.loadPage with itself, passing null and 0 for the other two arguments.
 */
package app.detail.load;

public final class LoadPageContinuation extends K3.c_2 {
    public PagingKey key;
    public Object result;
    public int label;
    public final FeedFragment fragment;

    public LoadPageContinuation(FeedFragment feedFragment, I3.d_2 continuation) {
        super(continuation);
        this.fragment = feedFragment;
    }

    @Override
    public final Object p(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        FeedFragment feedFragment = this.fragment;
        return feedFragment.loadPage(null, 0, this);
    }
}
