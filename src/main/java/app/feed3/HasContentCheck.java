/*
 * A no-argument boolean check that is true only while MyLikeFragment still has a binding and
 * isReady() returns true. Every kind returns the same expression; the kind value only tells
 * instances apart.
 */
package app.feed3;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HasContentCheck extends Lambda implements Function0 {
    public final int kind;
    public final MyLikeFragment fragment;

    public HasContentCheck(MyLikeFragment myLikeFragment, int i) {
        super(0);
        this.kind = i;
        this.fragment = myLikeFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                MyLikeFragment myLikeFragment = this.fragment;
                // && short-circuits, so isReady() is not called when binding is null.
                return Boolean.valueOf(myLikeFragment.binding != null && myLikeFragment.isReady());
            case 1:
                MyLikeFragment myLikeFragment2 = this.fragment;
                return Boolean.valueOf(myLikeFragment2.binding != null && myLikeFragment2.isReady());
            case 2:
                MyLikeFragment myLikeFragment3 = this.fragment;
                return Boolean.valueOf(myLikeFragment3.binding != null && myLikeFragment3.isReady());
            default:
                MyLikeFragment myLikeFragment4 = this.fragment;
                return Boolean.valueOf(myLikeFragment4.binding != null && myLikeFragment4.isReady());
        }
    }
}
