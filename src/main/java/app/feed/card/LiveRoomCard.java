/*
 * Immutable snapshot of a live room: ids, streamer name, images, audience count, live flag, area
 * ids and names, and a keyframe. equals checks all thirteen fields in declaration order, and
 * hashCode mixes the same fields in the same order, so instances that compare equal also hash
 * alike. The area ids are boxed and compared with Objects.equals, so they match by value and a
 * null matches only null.
 */
package app.feed.card;

import java.util.Objects;

public final class LiveRoomCard {
    public final long roomId;
    public final long uid;
    public final String title;
    public final String uname;
    public final String coverUrl;
    public final String faceUrl;
    public final long online;
    public final boolean isLive;
    /**
     * Both area ids are nullable Integers; a null contributes 0 to hashCode.
     */
    public final Integer parentAreaId;
    public final String parentAreaName;
    public final Integer areaId;
    public final String areaName;
    public final String keyframe;

    /**
     * Arguments map one to one onto fields in declaration order; nothing is validated or
     * defaulted.
     */
    public LiveRoomCard(long roomId, long uid, String title, String uname, String coverUrl, String faceUrl, long online, boolean isLive, Integer parentAreaId, String parentAreaName, Integer areaId, String areaName, String keyframe) {
        this.roomId = roomId;
        this.uid = uid;
        this.title = title;
        this.uname = uname;
        this.coverUrl = coverUrl;
        this.faceUrl = faceUrl;
        this.online = online;
        this.isLive = isLive;
        this.parentAreaId = parentAreaId;
        this.parentAreaName = parentAreaName;
        this.areaId = areaId;
        this.areaName = areaName;
        this.keyframe = keyframe;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof LiveRoomCard)) {
            return false;
        }
        final LiveRoomCard other = (LiveRoomCard) object;
        // roomId is compared first, so a differing room returns false before any string
        // comparison.
        if (this.roomId != other.roomId) {
            return false;
        }
        if (this.uid != other.uid) {
            return false;
        }
        if (!Objects.equals(this.title, other.title)) {
            return false;
        }
        if (!Objects.equals(this.uname, other.uname)) {
            return false;
        }
        if (!Objects.equals(this.coverUrl, other.coverUrl)) {
            return false;
        }
        if (!Objects.equals(this.faceUrl, other.faceUrl)) {
            return false;
        }
        // online is part of equality, so two snapshots of the same room with different counts are
        // not equal.
        if (this.online != other.online) {
            return false;
        }
        if (this.isLive != other.isLive) {
            return false;
        }
        if (!Objects.equals(this.parentAreaId, other.parentAreaId)) {
            return false;
        }
        if (!Objects.equals(this.parentAreaName, other.parentAreaName)) {
            return false;
        }
        if (!Objects.equals(this.areaId, other.areaId)) {
            return false;
        }
        if (!Objects.equals(this.areaName, other.areaName)) {
            return false;
        }
        return Objects.equals(this.keyframe, other.keyframe);
    }

    @Override
    public final int hashCode() {
        final long roomId = this.roomId;
        final long uid = this.uid;
        // Nests the chain roomId, uid, title, uname, coverUrl, times 31 after each step; title,
        // uname and coverUrl are dereferenced, so they must be non-null. A long folds as high 32
        // bits XOR low 32 bits: roomId 2^32 + 1 folds to 0.
        final int coverPart = (this.coverUrl.hashCode() + (this.uname.hashCode() + (this.title.hashCode() + (((int) (roomId ^ roomId >>> 32) * 31) + (int) (uid ^ uid >>> 32)) * 31) * 31) * 31) * 31;
        final String faceUrl = this.faceUrl;
        final int faceUrlHash = (faceUrl == null) ? 0 : faceUrl.hashCode();
        final long online = this.online;
        // faceUrl may be null; online is folded like the ids, and isLive adds 1231 or 1237, the
        // Boolean.hashCode values.
        final int statePart = (((coverPart + faceUrlHash) * 31 + (int) (online ^ online >>> 32)) * 31 + (this.isLive ? 1231 : 1237)) * 31;
        // From here on every field is nullable, and a null adds 0 before the next multiply by 31.
        final Integer parentAreaId = this.parentAreaId;
        int parentAreaIdHash;
        if (parentAreaId == null) {
            parentAreaIdHash = 0;
        } else {
            parentAreaIdHash = parentAreaId.hashCode();
        }
        final int parentAreaIdPart = (statePart + parentAreaIdHash) * 31;
        final String parentAreaName = this.parentAreaName;
        final int parentAreaNamePart = (parentAreaIdPart + ((parentAreaName == null) ? 0 : parentAreaName.hashCode())) * 31;
        final Integer areaId = this.areaId;
        int areaIdHash;
        if (areaId == null) {
            areaIdHash = 0;
        } else {
            areaIdHash = areaId.hashCode();
        }
        final int areaIdPart = (parentAreaNamePart + areaIdHash) * 31;
        final String areaName = this.areaName;
        final int areaNamePart = (areaIdPart + ((areaName == null) ? 0 : areaName.hashCode())) * 31;
        final String keyframe = this.keyframe;
        int keyframeHash;
        if (keyframe == null) {
            keyframeHash = 0;
        } else {
            keyframeHash = keyframe.hashCode();
        }
        // keyframe is the last field, so it is added without a further multiply.
        return areaNamePart + keyframeHash;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        // Prints every field in declaration order; nulls appear as null.
        sb.append("LiveRoomCard(roomId=");
        sb.append(this.roomId);
        sb.append(", uid=");
        sb.append(this.uid);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", uname=");
        sb.append(this.uname);
        sb.append(", coverUrl=");
        sb.append(this.coverUrl);
        sb.append(", faceUrl=");
        sb.append(this.faceUrl);
        sb.append(", online=");
        sb.append(this.online);
        sb.append(", isLive=");
        sb.append(this.isLive);
        sb.append(", parentAreaId=");
        sb.append(this.parentAreaId);
        sb.append(", parentAreaName=");
        sb.append(this.parentAreaName);
        sb.append(", areaId=");
        sb.append(this.areaId);
        sb.append(", areaName=");
        sb.append(this.areaName);
        sb.append(", keyframe=");
        sb.append(this.keyframe);
        sb.append(')');
        return sb.toString();
    }
}
