/*
 * One-argument function that implementers write as b; Function1.invoke reaches b, turning a
 * Continuation argument into a d_2 first.
 */
package R3;

import kotlin.jvm.functions.Function1;

/** Stands for kotlin.jvm.functions.Function1; b(Object) is the shipped name of invoke(Object). */
public interface l_2 extends Function1<Object, Object> {
    Object b(Object p1);

    /** A continuation from Kotlin is passed on as an I3.d_2, the type the shipped code casts to. */
    @Override
    default Object invoke(Object p1) {
        return b(I3.d_2.adapt(p1));
    }
}
