/*
 * Describes one home tab: a key that identifies the tab across rebuilds, a string resource for its
 * title, and a factory that creates its page fragment. Equality and hashing cover all three
 * fields, and the factories are shared HomeTabFactory instances, so specs built from the same
 * constants compare equal.
 */
package app.home;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class HomeTabSpec {

    public final String key;
    public final int titleRes;
    public final Function0 createFragment;

    public HomeTabSpec(String k, int t, Function0 e) {
        this.key = k;
        this.titleRes = t;
        this.createFragment = e;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        boolean isSelf = other instanceof HomeTabSpec;
        if (!isSelf) return false;
        HomeTabSpec rhs = (HomeTabSpec) other;
        if (!Intrinsics.areEqual(this.key, rhs.key)) return false;
        if (this.titleRes != rhs.titleRes) return false;
        Function0 c = this.createFragment;
        Function0 d = rhs.createFragment;
        if (!Intrinsics.areEqual(c, d)) return false;
        return true;
    }

    public final int hashCode() {
        // With key hash k, titleRes t and factory hash f, the result is (31k + t) * 31 + f,
        // computed in int arithmetic that wraps on overflow.
        int h = (31 * this.key.hashCode() + this.titleRes) * 31;
        return this.createFragment.hashCode() + h;
    }

    public final String toString() {
        String k = this.key;
        int t = this.titleRes;
        Function0 c = this.createFragment;
        String[] parts = {"HomeTabSpec(key=", k, ", titleRes=", String.valueOf(t), ", createFragment=", String.valueOf(c), ")"};
        return String.join("", parts);
    }
}
