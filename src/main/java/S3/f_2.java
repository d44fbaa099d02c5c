/*
 * Base for function references that passes arity, owner class, name, signature and flags to the
 * library; the second constructor also records a bound receiver.
 */
package S3;

import kotlin.jvm.internal.FunctionReferenceImpl;

/** Stands for kotlin.jvm.internal.FunctionReferenceImpl under its shipped short name. */
public abstract class f_2 extends FunctionReferenceImpl {
    public f_2(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    public f_2(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
