/*
 * A two-state suspend lambda. create copies owner, generation and refresh into a fresh instance
 * for each launch, and invokeSuspend runs one page loader with those values. label records whether
 * the lambda has already suspended inside the loader.
 */
package app.home;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * The coroutine SearchFragment.loadPage launches: runs one RecommendPageLoader for the load
 * generation it was started in.
 */
public final class LoadPageTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SearchFragment owner;
    public final int generation;
    public final boolean refresh;
    public int label;

    public LoadPageTask(SearchFragment owner, int generation, boolean refresh, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
        this.generation = generation;
        this.refresh = refresh;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new LoadPageTask(this.owner, this.generation, this.refresh, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each invoke builds a new instance through create, so the same LoadPageTask can be
        // launched repeatedly without sharing label.
        return ((LoadPageTask) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Label 0 is the first entry. It sets label to 1 before calling the loader, so when a
        // suspended loader resumes this lambda, the default branch only checks the result and
        // finishes.
        switch (this.label) {
            case 0:
                // throwOnFailure rethrows an exception delivered as the resume value, so a failed
                // loader surfaces from here.
                ResultKt.throwOnFailure(result);
                this.label = 1;
                if (new RecommendPageLoader(this.owner, this.generation, this.refresh).invoke(this) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return IntrinsicsKt.getCOROUTINE_SUSPENDED();
                }
                return Unit.INSTANCE;
            default:
                ResultKt.throwOnFailure(result);
                return Unit.INSTANCE;
        }
    }
}
