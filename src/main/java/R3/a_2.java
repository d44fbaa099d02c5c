/*
 * Function0 whose invoke calls a(), so a lambda written for a() also works as a Function0.
 */
package R3;

import kotlin.jvm.functions.Function0;

/** Stands for kotlin.jvm.functions.Function0; a() is the shipped name of invoke(). */
public interface a_2 extends Function0<Object> {
    Object a();

    @Override
    default Object invoke() {
        return a();
    }
}
