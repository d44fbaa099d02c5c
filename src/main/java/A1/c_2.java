package A1;

import kotlin.NoWhenBranchMatchedException;

/** Stands for kotlin.NoWhenBranchMatchedException under its shipped short name. */
public final class c_2 extends NoWhenBranchMatchedException {
    public c_2() {
        super();
    }
}
