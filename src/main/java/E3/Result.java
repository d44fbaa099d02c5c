/*
 * Gives Java callers one entry for reading a Result's failure and forwards every call to f_2.a.
 */
package E3;

/** Stands for kotlin.Result's static helpers, as named by the settings code. */
public final class Result {
    private Result() {
    }

    /** Result.exceptionOrNull on an unboxed result. */
    public static Throwable exceptionOrNull(Object result) {
        return f_2.a(result);
    }
}
