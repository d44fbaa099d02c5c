/*
 * A zero-argument Kotlin lambda that reports whether a CardListFragment still holds the exact
 * binding captured at construction and is resumed, so work queued earlier can be skipped once the
 * view has been replaced or the fragment has left the resumed state. Both branches of the switch
 * test the same condition.
 */
package app.feed3;

import g2.FeedBinding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// 校验捕获的 binding 仍是当前视图且 fragment 已 resumed。
public final class BindingCurrentCheck
        extends Lambda
        implements Function0 {

    /**
     * Selects the switch branch in invoke; any value other than 0 takes the default branch, which
     * performs the same check.
     */
    public final int kind;

    public final CardListFragment fragment;

    public final FeedBinding binding;

    public BindingCurrentCheck(CardListFragment fragment, FeedBinding binding, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                CardListFragment host = fragment;

                // Reference comparison: after the fragment's view is recreated, its binding field
                // points at a new object, so this is false even while resumed.
                return host.binding == binding
                        && host.isResumed();
            }
            default: {
                CardListFragment host = fragment;

                return host.binding == binding
                        && host.isResumed();
            }
        }
    }
}
