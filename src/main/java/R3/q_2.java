/*
 * Three-argument function written as f; invoke passes all three arguments to f unchanged, without
 * converting any Continuation.
 */
package R3;

import kotlin.jvm.functions.Function3;

/** Stands for kotlin.jvm.functions.Function3; f(Object, Object, Object) is the shipped invoke. */
public interface q_2 extends Function3<Object, Object, Object, Object> {
    Object f(Object p1, Object p2, Object p3);

    @Override
    default Object invoke(Object p1, Object p2, Object p3) {
        return f(p1, p2, p3);
    }
}
