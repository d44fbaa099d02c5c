/*
 * Wraps loadLiveGridPage as a coroutine body for one grid request. create copies reset, page,
 * start time and token into a fresh instance tied to the given continuation, and invoke starts
 * that instance. invokeSuspend moves through label, so each launch keeps its own state.
 */
package app.category2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * The coroutine SearchViewModel.loadNextPage launches: one loadLiveGridPage (LiveGridPageLoader.kt)
 * for the page and paging generation it was started with.
 */
public final class LoadPageTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SearchViewModel owner;
    public final boolean reset;
    public final int page;
    public final long startedAt;
    /**
     * Passed through unchanged; at the end the loader compares it with the paging generation to
     * decide whether to stop the refresh spinner.
     */
    public final long token;
    public int label;

    public LoadPageTask(SearchViewModel owner, boolean reset, int page, long startedAt, long token, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
        this.reset = reset;
        this.page = page;
        this.startedAt = startedAt;
        this.token = token;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new LoadPageTask(this.owner, this.reset, this.page, this.startedAt, this.token, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((LoadPageTask) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // Set first, so a resume after suspension skips the call and only checks the
                // result.
                this.label = 1;
                // If the loader suspends, the marker goes back to the caller, and this instance is
                // resumed later with the outcome.
                if (LiveGridPageLoaderKt.loadLiveGridPage(this.owner, this.reset, this.page, this.startedAt, this.token, this) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return IntrinsicsKt.getCOROUTINE_SUSPENDED();
                }
                return Unit.INSTANCE;
            default:
                ResultKt.throwOnFailure(result);
                return Unit.INSTANCE;
        }
    }
}
