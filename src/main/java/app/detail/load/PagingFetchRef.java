/*
 * Two-argument function that calls FeedFragment.loadPageForKey on its receiver, with the first
 * argument as the PagingKey and the second wrapped by I3.d_2.of.
 */
package app.detail.load;

public final class PagingFetchRef extends S3.f_2 implements kotlin.jvm.functions.Function2 {
    public PagingFetchRef(int i, Object obj, Class cls, String str, String str2, int i2) {
        super(i, obj, cls, str, str2, i2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return FeedFragment.loadPageForKey((FeedFragment) this.receiver, (PagingKey) obj, I3.d_2.of((kotlin.coroutines.Continuation) obj2));
    }
}
