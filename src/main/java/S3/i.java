/*
 * Base for lambdas, where arity is the number of arguments invoke takes.
 */
package S3;

import kotlin.jvm.internal.Lambda;

/** Stands for kotlin.jvm.internal.Lambda under its shipped short name. */
public abstract class i extends Lambda<Object> {
    public i(int arity) {
        super(arity);
    }
}
