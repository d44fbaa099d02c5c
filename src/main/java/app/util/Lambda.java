/*
 * Gives app subclasses a raw base over the Kotlin lambda class, passing the arity straight to the
 * parent constructor.
 */
package app.util;

/**
 * Stands for kotlin.jvm.internal.Lambda under an app package name. Raw, like the Function
 * interfaces its subclasses implement, so javac sees a single form of kotlin.Function.
 */
@SuppressWarnings("rawtypes")
public abstract class Lambda extends kotlin.jvm.internal.Lambda {
    public Lambda(int arity) {
        super(arity);
    }
}
