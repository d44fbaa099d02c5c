package F3;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Stands for kotlin.collections.EmptyList (minified F3.u_2); p is its single instance. */
public final class u_2 {
    public static final List p = CollectionsKt.emptyList();

    private u_2() {
    }
}
