/*
 * Adds no members; it only exposes the inherited static helpers here.
 */
package common;

/** R8 outline helper (see helpers.FloatHashing): StringBuilder, hash and string snippets. */
public final class LogFormat extends helpers.FloatHashing {
    private LogFormat() {
    }
}
