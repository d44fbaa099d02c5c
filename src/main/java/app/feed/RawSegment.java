/*
 * Value holder for one skip segment as read from a source: string cid, category, action type and
 * uuid, with start and end in seconds as doubles. Any of the strings may be null, and equals
 * compares the doubles with Double.compare, so NaN equals NaN while 0.0 and -0.0 differ.
 */
package app.feed;

import kotlin.jvm.internal.Intrinsics;

public final /* data */ class RawSegment {
    public final String actionType;
    public final String cid;
    public final String category;
    public final double endSec;
    public final double startSec;
    public final String uuid;

    /**
     * Argument order is cid, category, actionType, uuid, startSec, endSec; nothing checks that
     * startSec lies before endSec.
     */
    public RawSegment(String str, String str2, String str3, String str4, double d, double d2) {
        this.cid = str;
        this.category = str2;
        this.actionType = str3;
        this.uuid = str4;
        this.startSec = d;
        this.endSec = d2;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RawSegment)) {
            return false;
        }
        RawSegment rawSegment = (RawSegment) obj;
        return Intrinsics.areEqual(this.cid, rawSegment.cid) && Intrinsics.areEqual(this.category, rawSegment.category) && Intrinsics.areEqual(this.actionType, rawSegment.actionType) && Intrinsics.areEqual(this.uuid, rawSegment.uuid) && Double.compare(this.startSec, rawSegment.startSec) == 0 && Double.compare(this.endSec, rawSegment.endSec) == 0;
    }

    public int hashCode() {
        String str = this.cid;
        int hashCode = (((str == null ? 0 : str.hashCode()) * 31) + (this.category == null ? 0 : this.category.hashCode())) * 31;
        String str2 = this.actionType;
        int hashCode2 = (hashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.uuid;
        return ((((hashCode2 + (str3 != null ? str3.hashCode() : 0)) * 31) + Double.hashCode(this.startSec)) * 31) + Double.hashCode(this.endSec);
    }

    public String toString() {
        return "RawSegment(cid=" + this.cid + ", category=" + this.category + ", actionType=" + this.actionType + ", uuid=" + this.uuid + ", startSec=" + this.startSec + ", endSec=" + this.endSec + ")";
    }
}
