/*
 * Continuation state for the suspending AdapterBuilder.awaitBinding call. Each resumption stores
 * the result and re-enters awaitBinding with this object, so the call can continue from its saved
 * label.
 */
package app.detail.load;

import g2.AdapterBuilder;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BindingContinuation extends ContinuationImpl {
    public Object result;
    public final AdapterBuilder binding;
    public int label;

    public BindingContinuation(AdapterBuilder adapterBuilder, Continuation continuation) {
        super(continuation);
        this.binding = adapterBuilder;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks the call as a resumption rather than a fresh call,
        // following the Kotlin coroutine state-machine convention.
        this.label |= Integer.MIN_VALUE;
        return this.binding.awaitBinding(null, this);
    }
}
