package app.category2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * The coroutine CategoryFragment.fetchPage launches: one refreshLiveAreas (LiveAreaRefreshJob.kt)
 * for the request id it was started with.
 */
public final class LiveAreaRefreshJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean forceRefresh;
    public final int requestId;
    public final CategoryFragment fragment;
    public int label;

    public LiveAreaRefreshJob(boolean forceRefresh, int requestId, CategoryFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.forceRefresh = forceRefresh;
        this.requestId = requestId;
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new LiveAreaRefreshJob(this.forceRefresh, this.requestId, this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((LiveAreaRefreshJob) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                this.label = 1;
                if (LiveAreaRefreshJobKt.refreshLiveAreas(this.fragment, this.forceRefresh, this.requestId, this) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return IntrinsicsKt.getCOROUTINE_SUSPENDED();
                }
                return Unit.INSTANCE;
            default:
                ResultKt.throwOnFailure(result);
                return Unit.INSTANCE;
        }
    }
}
