/*
 * Base for suspend lambdas whose body is p and whose create step is n; the final library overrides
 * forward to them.
 */
package K3;

import I3.d_2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Stands for kotlin.coroutines.jvm.internal.SuspendLambda; n(Object, d_2) is the shipped name of
 * create and p(Object) of invokeSuspend.
 */
public abstract class i extends SuspendLambda implements d_2 {
    public i(int arity, d_2 completion) {
        super(arity, completion);
    }

    /** create(value, completion); as in the library, a lambda that does not override it throws. */
    public d_2 n(Object value, d_2 completion) {
        return (d_2) (Object) super.create(value, completion);
    }

    public abstract Object p(Object result);

    @Override
    @SuppressWarnings("unchecked")
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // d_2.of makes sure n receives a d_2 even when the runtime passes its own continuation;
        // the double cast only changes the generic type.
        return (Continuation<Unit>) (Continuation<?>) n(value, d_2.of(completion));
    }

    @Override
    protected final Object invokeSuspend(Object result) {
        return p(result);
    }
}
