/*
 * Holds a resolved parts list for a season as a value object: equals, hashCode and toString all
 * cover the same four fields, so two instances with equal content compare equal and hash alike.
 */
package app.player;

import kotlin.jvm.internal.Intrinsics;

public final class PgcPartsListResolved {
    public final int index;
    public final ParsedParts parsed;
    public final long seasonId;
    public final String source;

    public PgcPartsListResolved(long j, ParsedParts parsedParts, int i, String str) {
        // Only source is null-checked, and a null source throws at construction.
        Intrinsics.checkNotNullParameter(str, "source");
        this.seasonId = j;
        this.parsed = parsedParts;
        this.index = i;
        this.source = str;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PgcPartsListResolved)) {
            return false;
        }
        PgcPartsListResolved pgcPartsListResolved = (PgcPartsListResolved) obj;
        // parsed and source are compared with Intrinsics.areEqual, which treats two nulls as
        // equal; the primitives are compared directly.
        return this.seasonId == pgcPartsListResolved.seasonId && Intrinsics.areEqual(this.parsed, pgcPartsListResolved.parsed) && this.index == pgcPartsListResolved.index && Intrinsics.areEqual(this.source, pgcPartsListResolved.source);
    }

    public final int hashCode() {
        long j = this.seasonId;
        // Folds the long seasonId into an int by xoring its high and low halves, then chains
        // parsed, index and source in with multiplier 31.
        return this.source.hashCode() + ((((this.parsed.hashCode() + (((int) (j ^ (j >>> 32))) * 31)) * 31) + this.index) * 31);
    }

    public final String toString() {
        return "PgcPartsListResolved(seasonId=" + this.seasonId + ", parsed=" + this.parsed + ", index=" + this.index + ", source=" + this.source + ")";
    }
}
