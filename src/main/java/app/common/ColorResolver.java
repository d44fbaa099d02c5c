/*
 * Holds one static helper that calls build on the given list builder and returns that same builder
 * object, keeping the caller's exact builder type.
 */
package app.common;

import app.collections.builders.ListBuilder;

/** Stands for kotlin.collections.CollectionsKt.build(list) on a buildList builder. */
public final class ColorResolver {
    private ColorResolver() {
    }

    /** CollectionsKt.build: the builder, now read-only. */
    public static <T extends ListBuilder> T toList(T builder) {
        builder.build();
        return builder;
    }
}
