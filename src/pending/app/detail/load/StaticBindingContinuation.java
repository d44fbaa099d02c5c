/*
 * Continuation state for the static suspending AdapterBuilder.awaitLoaded call. Each resumption
 * stores the result and re-enters awaitLoaded with the same builder and this object.
 */
package app.detail.load;

import g2.AdapterBuilder;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StaticBindingContinuation extends ContinuationImpl {
    public final AdapterBuilder binding;
    public int label;
    public Object result;

    public StaticBindingContinuation(AdapterBuilder adapterBuilder, Continuation continuation) {
        super(continuation);
        this.binding = adapterBuilder;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags this call as a resumption, so awaitLoaded continues from the stored
        // label instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return AdapterBuilder.awaitLoaded(this.binding, null, this);
    }
}
