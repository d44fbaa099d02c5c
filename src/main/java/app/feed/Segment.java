/*
 * Skip segment in milliseconds with a nullable boxed cid, category, uuid and action type. equals,
 * hashCode and toString cover all six fields, and every reference field may be null.
 */
package app.feed;

import kotlin.jvm.internal.Intrinsics;

public final class Segment {
    public final String actionType;
    public final Long cid;
    public final String category;
    public final long endMs;
    public final long startMs;
    public final String uuid;

    /**
     * Argument order is cid, startMs, endMs, then category, uuid, actionType; nothing checks that
     * startMs lies before endMs.
     */
    public Segment(Long l, long j, long j2, String str, String str2, String str3) {
        this.cid = l;
        this.startMs = j;
        this.endMs = j2;
        this.category = str;
        this.uuid = str2;
        this.actionType = str3;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Segment)) {
            return false;
        }
        Segment segment = (Segment) obj;
        return Intrinsics.areEqual(this.cid, segment.cid) && this.startMs == segment.startMs && this.endMs == segment.endMs && Intrinsics.areEqual(this.category, segment.category) && Intrinsics.areEqual(this.uuid, segment.uuid) && Intrinsics.areEqual(this.actionType, segment.actionType);
    }

    public int hashCode() {
        Long l = this.cid;
        return ((((((((((l == null ? 0 : l.hashCode()) * 31) + Long.hashCode(this.startMs)) * 31) + Long.hashCode(this.endMs)) * 31) + (this.category == null ? 0 : this.category.hashCode())) * 31) + (this.uuid == null ? 0 : this.uuid.hashCode())) * 31) + (this.actionType != null ? this.actionType.hashCode() : 0);
    }

    public String toString() {
        Long l = this.cid;
        long j = this.startMs;
        long j2 = this.endMs;
        String str = this.category;
        String str2 = this.uuid;
        return "Segment(cid=" + l + ", startMs=" + j + ", endMs=" + j2 + ", category=" + str + ", uuid=" + str2 + ", actionType=" + this.actionType + ")";
    }
}
