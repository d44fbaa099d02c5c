/*
 * A subclass thrown like the Kotlin library's failed-when error, so catch blocks for that type
 * also catch it.
 */
package errors;

import kotlin.NoWhenBranchMatchedException;

/** Stands for kotlin.NoWhenBranchMatchedException (a when over an enum found no branch). */
public final class PlayerException extends NoWhenBranchMatchedException {
    public PlayerException() {
        super();
    }
}
