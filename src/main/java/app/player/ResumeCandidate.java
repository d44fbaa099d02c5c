/*
 * Records one possible resume position: a raw time, a hint on whether it is likelier seconds or
 * milliseconds, and a label for where it came from. Equality and hashing use all three.
 */
package app.player;

import kotlin.jvm.internal.Intrinsics;
import util.FloatHashing;

public final class ResumeCandidate {
    public final long rawTime;
    public final TimestampUnit rawTimeUnitHint;
    public final String source;

    public ResumeCandidate(long rawTime, TimestampUnit rawTimeUnitHint, String source) {
        this.rawTime = rawTime;
        this.rawTimeUnitHint = rawTimeUnitHint;
        this.source = source;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ResumeCandidate)) return false;
        ResumeCandidate that = (ResumeCandidate) other;
        if (!(this.rawTime == that.rawTime)) return false;
        if (this.rawTimeUnitHint != that.rawTimeUnitHint) return false;
        if (!Intrinsics.areEqual(source, that.source)) return false;
        return true;
    }

    /**
     * Folds the long's high and low 32 bits as Long.hashCode does. Example: rawTime 5 gives 5,
     * times 31 is 155, and the hint and source hashes then join through two more steps of 31.
     */
    public final int hashCode() {
        long time = this.rawTime;
        return this.source.hashCode() + ((this.rawTimeUnitHint.hashCode() + (((int) (time ^ (time >>> 32))) * 31)) * 31);
    }

    public final String toString() {
        return FloatHashing.finish(new StringBuilder("ResumeCandidate(rawTime=").append(this.rawTime).append(", rawTimeUnitHint=").append(this.rawTimeUnitHint).append(", source="), this.source, ")");
    }
}
