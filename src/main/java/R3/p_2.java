/*
 * Two-argument function written as j; invoke converts only the second argument when it is a
 * Continuation, the place where suspend lambdas receive it.
 */
package R3;

import kotlin.jvm.functions.Function2;

/** Stands for kotlin.jvm.functions.Function2; j(Object, Object) is the shipped name of invoke. */
public interface p_2 extends Function2<Object, Object, Object> {
    Object j(Object p1, Object p2);

    /** A continuation from Kotlin is passed on as an I3.d_2, the type the shipped code casts to. */
    @Override
    default Object invoke(Object p1, Object p2) {
        return j(p1, I3.d_2.adapt(p2));
    }
}
