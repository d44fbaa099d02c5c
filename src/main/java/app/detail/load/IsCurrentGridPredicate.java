/*
 * No-argument check that is true only while the fragment's binding is still the very FeedBinding
 * captured at construction and x() is true; both kinds compare the same way.
 */
package app.detail.load;

import g2.FeedBinding;

public final class IsCurrentGridPredicate extends S3.i implements R3.a_2 {
    public final int kind;
    public final FeedFragment fragment;
    public final FeedBinding popularBinding;

    public IsCurrentGridPredicate(FeedFragment feedFragment, FeedBinding feedBinding, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = feedFragment;
        this.popularBinding = feedBinding;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                FeedFragment feedFragment = this.fragment;
                // The comparison is by identity, so once the fragment's binding is replaced or
                // cleared this returns false.
                return Boolean.valueOf(feedFragment.binding == this.popularBinding && feedFragment.x());
            default:
                FeedFragment feedFragment2 = this.fragment;
                return Boolean.valueOf(feedFragment2.binding == this.popularBinding && feedFragment2.x());
        }
    }
}
