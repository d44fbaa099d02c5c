/*
 * Holds the initialization and indexRange strings of a DASH segment base as an immutable, non-null
 * pair compared by value.
 */
package app.player;

import kotlin.jvm.internal.Intrinsics;

public final class DashSegmentBase {
    public final String indexRange;
    public final String initialization;

    public DashSegmentBase(String str, String str2) {
        // Both arguments are checked for null, so equals and hashCode never see null; the first
        // argument is initialization and the second is indexRange.
        Intrinsics.checkNotNullParameter(str, "initialization");
        Intrinsics.checkNotNullParameter(str2, "indexRange");
        this.initialization = str;
        this.indexRange = str2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DashSegmentBase)) {
            return false;
        }
        DashSegmentBase dashSegmentBase = (DashSegmentBase) obj;
        if (!Intrinsics.areEqual(this.initialization, dashSegmentBase.initialization)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.indexRange, dashSegmentBase.indexRange)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computed as initialization.hashCode()*31 + indexRange.hashCode(), consistent with equals
        // comparing both fields.
        int iHashCode = this.initialization.hashCode() * 31;
        return this.indexRange.hashCode() + iHashCode;
    }

    @Override
    public final String toString() {
        return "DashSegmentBase(initialization=" + this.initialization + ", indexRange=" + this.indexRange + ")";
    }
}
