/*
 * Wraps loadAreaDetailPage as a coroutine body for one page request. create copies the captured
 * owner, sequence, start time and initial flag into a fresh instance bound to the given
 * continuation. invoke runs that instance from its start, and invokeSuspend steps a two-state
 * machine keyed by label.
 */
package app.category2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * The coroutine PlayerFragment.requestPage launches: one loadAreaDetailPage (AreaDetailPageLoader.kt)
 * for the request generation and start time it was started with.
 */
public final class AreaRequestConfig extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PlayerFragment owner;
    public final int requestSeq;
    public final long startedAt;
    public final boolean isInitial;
    /**
     * label is 0 before the loader call and 1 after; a resume finds 1 and only rethrows a failure.
     */
    public int label;

    public AreaRequestConfig(PlayerFragment owner, int requestSeq, long startedAt, boolean isInitial, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
        this.requestSeq = requestSeq;
        this.startedAt = startedAt;
        this.isInitial = isInitial;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new AreaRequestConfig(this.owner, this.requestSeq, this.startedAt, this.isInitial, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((AreaRequestConfig) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // Set before the call so that a later resume lands in the default branch instead
                // of calling the loader twice.
                this.label = 1;
                // The instance itself is the continuation. When the loader suspends it returns the
                // COROUTINE_SUSPENDED marker, which is passed straight up.
                if (AreaDetailPageLoaderKt.loadAreaDetailPage(this.owner, this.requestSeq, this.startedAt, this.isInitial, this) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return IntrinsicsKt.getCOROUTINE_SUSPENDED();
                }
                return Unit.INSTANCE;
            default:
                ResultKt.throwOnFailure(result);
                return Unit.INSTANCE;
        }
    }
}
