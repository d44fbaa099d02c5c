/*
 * Immutable value holding room and user ids, a status int and five strings, any of which may be
 * null, compared by value. equals checks all eight fields, and hashCode combines the same eight,
 * so equal objects hash alike. toString lists every field in constructor order.
 */
package app.feed;

import kotlin.jvm.internal.Intrinsics;
import G.FloatHashing;

public final class LiveRoomInfo {
    public final String areaName;
    public final String faceUrl;
    public final int liveStatus;
    public final String parentAreaName;
    public final long roomId;
    public final String title;
    public final long uid;
    public final String uname;

    public LiveRoomInfo(long roomId, long uid, String uname, String faceUrl, String title, int liveStatus, String areaName, String parentAreaName) {
        this.roomId = roomId;
        this.uid = uid;
        this.uname = uname;
        this.faceUrl = faceUrl;
        this.title = title;
        this.liveStatus = liveStatus;
        this.areaName = areaName;
        this.parentAreaName = parentAreaName;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LiveRoomInfo)) {
            return false;
        }
        LiveRoomInfo liveRoomInfo = (LiveRoomInfo) obj;
        // The two long ids are compared first, so differing ids return false before any string is
        // compared.
        if (this.roomId != liveRoomInfo.roomId) {
            return false;
        }
        if (this.uid != liveRoomInfo.uid) {
            return false;
        }
        if (!Intrinsics.areEqual(this.uname, liveRoomInfo.uname)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.faceUrl, liveRoomInfo.faceUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, liveRoomInfo.title)) {
            return false;
        }
        if (this.liveStatus != liveRoomInfo.liveStatus) {
            return false;
        }
        if (!Intrinsics.areEqual(this.areaName, liveRoomInfo.areaName)) {
            return false;
        }
        return Intrinsics.areEqual(this.parentAreaName, liveRoomInfo.parentAreaName);
    }

    @Override
    public int hashCode() {
        // Each long is folded into an int as (x >>> 32) ^ x, the same as Long.hashCode; for
        // example roomId 0x100000005 gives 1 ^ 5 = 4. Null strings contribute 0, so the null
        // tolerance of equals carries over to the hash.
        long roomId = this.roomId;
        long uid = this.uid;
        String uname = this.uname;
        int unameHash = (((((int) ((roomId >>> 32) ^ roomId)) * 31) + ((int) ((uid >>> 32) ^ uid))) * 31 + (uname == null ? 0 : uname.hashCode())) * 31;
        String faceUrl = this.faceUrl;
        int hashCode = (unameHash + (faceUrl == null ? 0 : faceUrl.hashCode())) * 31;
        String areaName = this.areaName;
        // title is joined through FloatHashing.combineHash with the running hash and 31, and
        // liveStatus is added raw. Then areaName and parentAreaName follow, each after the usual
        // multiply by 31.
        int hashCode2 = FloatHashing.combineHash(this.title, hashCode, 31) + this.liveStatus;
        String parentAreaName = this.parentAreaName;
        return ((hashCode2 * 31) + (areaName != null ? areaName.hashCode() : 0)) * 31 + (parentAreaName == null ? 0 : parentAreaName.hashCode());
    }

    @Override
    public String toString() {
        // One StringBuilder collects the appends; the final field and the trailing text go through
        // FloatHashing.appendClose, and its result is returned.
        StringBuilder sb = new StringBuilder("LiveRoomInfo(roomId=");
        sb.append(this.roomId);
        sb.append(", uid=");
        sb.append(this.uid);
        sb.append(", uname=");
        sb.append(this.uname);
        sb.append(", faceUrl=");
        sb.append(this.faceUrl);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", liveStatus=");
        sb.append(this.liveStatus);
        sb.append(", areaName=");
        sb.append(this.areaName);
        sb.append(", parentAreaName=");
        return FloatHashing.appendClose(sb, this.parentAreaName, ")");
    }
}
