/*
 * Abstract base for callable references. Subclasses hand arity, owning class, name, signature and
 * flags unchanged to FunctionReferenceImpl.
 */
package app.util;

import kotlin.jvm.internal.FunctionReferenceImpl;

/** Stands for kotlin.jvm.internal.FunctionReferenceImpl under an app package name. */
public abstract class FunctionReference extends FunctionReferenceImpl {
    public FunctionReference(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
