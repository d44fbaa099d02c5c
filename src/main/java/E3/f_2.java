/*
 * Reads the exception out of a boxed Result value.
 */
package E3;

import kotlin.Result;

/** Stands for kotlin.Result helpers; a(Object) is Result.exceptionOrNull on an unboxed result. */
public final class f_2 {
    private f_2() {
    }

    // Result.exceptionOrNull-impl cannot be named from Java, so the failure case is read directly.
    public static Throwable a(Object result) {
        // Anything that is not a Failure, null included, counts as success and gives null; a
        // stored String, for example, returns null.
        return result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
    }
}
