/*
 * Value holder for a submitted segment, keyed by uuid with its millisecond bounds and category;
 * unlike SubmitSegment, every reference field here may be null without breaking hashCode.
 */
package app.feed;

import helpers.FloatHashing;
import kotlin.jvm.internal.Intrinsics;

public final /* data */ class SubmittedSegment {
    public final String uuid;
    public final String category;
    public final long endMs;
    public final long startMs;

    /**
     * Argument order is uuid, startMs, endMs, category, which differs from SubmitSegment's start,
     * end, category order.
     */
    public SubmittedSegment(String str, long j, long j2, String str2) {
        this.uuid = str;
        this.startMs = j;
        this.endMs = j2;
        this.category = str2;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SubmittedSegment)) {
            return false;
        }
        SubmittedSegment submittedSegment = (SubmittedSegment) obj;
        return Intrinsics.areEqual(this.uuid, submittedSegment.uuid) && this.startMs == submittedSegment.startMs && this.endMs == submittedSegment.endMs && Intrinsics.areEqual(this.category, submittedSegment.category);
    }

    public int hashCode() {
        String str = this.uuid;
        // A null uuid or category adds 0, and each step multiplies by 31, so swapping startMs and
        // endMs changes the hash.
        return ((((((str == null ? 0 : str.hashCode()) * 31) + Long.hashCode(this.startMs)) * 31) + Long.hashCode(this.endMs)) * 31) + (this.category != null ? this.category.hashCode() : 0);
    }

    public String toString() {
        String str = this.uuid;
        long j = this.startMs;
        long j2 = this.endMs;
        String str2 = this.category;
        StringBuilder sb = new StringBuilder("SubmittedSegment(uuid=");
        sb.append(str);
        sb.append(", startMs=");
        sb.append(j);
        sb.append(", endMs=");
        sb.append(j2);
        sb.append(", category=");
        return FloatHashing.appendAndBuild(sb, str2, ")");
    }
}
