/*
 * Base for continuation classes whose step body is p; the final invokeSuspend sends every
 * resumption through p, so p may declare checked exceptions.
 */
package K3;

import I3.d_2;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Stands for kotlin.coroutines.jvm.internal.ContinuationImpl; p(Object) is the shipped name of
 * invokeSuspend.
 */
public abstract class c_2 extends ContinuationImpl implements d_2 {
    public c_2(d_2 completion) {
        super(completion);
    }

    /** invokeSuspend; some shipped overrides declare checked exceptions, as Kotlin allows. */
    public abstract Object p(Object result) throws Exception;

    @Override
    protected final Object invokeSuspend(Object result) {
        // Errors pass this catch untouched, and RuntimeExceptions are caught and thrown again as
        // the same object.
        try {
            return p(result);
        } catch (Exception e) {
            throw c_2.<RuntimeException>rethrow(e);
        }
    }

    // Rethrows unchanged, as Kotlin does, without wrapping a checked exception.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
