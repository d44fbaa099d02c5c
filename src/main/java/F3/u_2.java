package F3;

import java.util.List;

import kotlin.collections.EmptyList;

/** Stands for kotlin.collections.EmptyList; see collections.EmptyLists. */
public final class u_2 extends collections.EmptyLists {
    public static final List p = EmptyList.INSTANCE;

    private u_2() {
    }
}
