/*
 * Makes collections.ListUtils' static helpers reachable as util.Lists, adding none of its own.
 */
package util;

/** Stands for kotlin.collections.CollectionsKt; the members are in collections.ListUtils. */
public final class Lists extends collections.ListUtils {
    private Lists() {
    }
}
