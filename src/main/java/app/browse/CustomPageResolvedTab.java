/*
 * Value type for one resolved tab: its stable key, a title that is not null-checked, and a
 * fragment factory. Equality and the hash both use all three fields, so two tabs match only if
 * their factories are equal too.
 */
package app.browse;

import app.util.FloatHashing;

import kotlin.jvm.internal.Intrinsics;

public final class CustomPageResolvedTab {
    public final String stableKey;
    public final String title;
    public final R3.a_2 createFragment;

    public CustomPageResolvedTab(String stableKey, String title, R3.a_2 createFragment) {
        Intrinsics.checkNotNullParameter(stableKey, "stableKey");
        Intrinsics.checkNotNullParameter(createFragment, "createFragment");
        this.stableKey = stableKey;
        this.title = title;
        this.createFragment = createFragment;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CustomPageResolvedTab)) {
            return false;
        }
        CustomPageResolvedTab other = (CustomPageResolvedTab) o;
        return Intrinsics.areEqual(stableKey, other.stableKey) &&
            Intrinsics.areEqual(title, other.title) && Intrinsics.areEqual(createFragment, other.createFragment);
    }

    /**
     * The title is passed to hashCombine unchecked and may be null, while stableKey and
     * createFragment must be non-null, as the constructor enforces.
     */
    public int hashCode() {
        return createFragment.hashCode() + FloatHashing.hashCombine(title, stableKey.hashCode() * 31, 31);
    }

    public String toString() {
        return "CustomPageResolvedTab(stableKey=" + stableKey + ", title=" + title + ", createFragment=" + createFragment + ")";
    }
}
