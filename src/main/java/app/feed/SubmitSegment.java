/*
 * A segment to submit, with start and end in milliseconds and a category. The action type is fixed
 * to skip, so it is no field and shows up only as a constant in equals, hashCode and toString.
 */
package app.feed;

import kotlin.jvm.internal.Intrinsics;

public final /* data */ class SubmitSegment {
    public final String category;
    public final long endMs;
    public final long startMs;

    /**
     * category must not be null, because hashCode calls its hashCode.
     */
    public SubmitSegment(long j, long j2, String str) {
        this.startMs = j;
        this.endMs = j2;
        this.category = str;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SubmitSegment)) {
            return false;
        }
        SubmitSegment submitSegment = (SubmitSegment) obj;
        // The last term is always true, so equality rests on start, end and category.
        return this.startMs == submitSegment.startMs && this.endMs == submitSegment.endMs && Intrinsics.areEqual(this.category, submitSegment.category) && "skip".equals("skip");
    }

    public int hashCode() {
        // 3532159 is "skip".hashCode(), the fixed action type
        return 3532159 + ((this.category.hashCode() + ((Long.hashCode(this.endMs) + (Long.hashCode(this.startMs) * 31)) * 31)) * 31);
    }

    public String toString() {
        long j = this.startMs;
        long j2 = this.endMs;
        String str = this.category;
        StringBuilder sb = new StringBuilder("SubmitSegment(startMs=");
        sb.append(j);
        sb.append(", endMs=");
        sb.append(j2);
        sb.append(", category=");
        sb.append(str);
        sb.append(", actionType=skip)");
        return sb.toString();
    }
}
