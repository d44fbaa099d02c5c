/*
 * Immutable value with a long mid, three nullable strings and a follow flag. equals compares mid
 * first, then the strings, then isFollowed, and hashCode folds the same five fields in that order,
 * so equal objects always hash alike.
 */
package app.feed;

import kotlin.jvm.internal.Intrinsics;
import G.FloatHashing;

public final class SpaceAccInfo {
    public final String faceUrl;
    public final boolean isFollowed;
    public final long mid;
    public final String name;
    public final String sign;

    public SpaceAccInfo(long mid, String name, String faceUrl, String sign, boolean isFollowed) {
        this.mid = mid;
        this.name = name;
        this.faceUrl = faceUrl;
        this.sign = sign;
        this.isFollowed = isFollowed;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SpaceAccInfo)) {
            return false;
        }
        SpaceAccInfo spaceAccInfo = (SpaceAccInfo) obj;
        if (this.mid != spaceAccInfo.mid) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, spaceAccInfo.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.faceUrl, spaceAccInfo.faceUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sign, spaceAccInfo.sign)) {
            return false;
        }
        return this.isFollowed == spaceAccInfo.isFollowed;
    }

    @Override
    public int hashCode() {
        long mid = this.mid;
        // mid is folded to an int as (mid >>> 32) ^ mid, matching Long.hashCode; that value times
        // 31 is passed with name to FloatHashing.combineHash.
        int combineHash = FloatHashing.combineHash(this.name, ((int) ((mid >>> 32) ^ mid)) * 31, 31);
        String faceUrl = this.faceUrl;
        int hashCode = (combineHash + (faceUrl == null ? 0 : faceUrl.hashCode())) * 31;
        String sign = this.sign;
        // The boolean contributes 1231 for true and 1237 for false, the same constants as
        // Boolean.hashCode; a null faceUrl or sign adds 0.
        return ((hashCode + (sign != null ? sign.hashCode() : 0)) * 31) + (this.isFollowed ? 1231 : 1237);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("SpaceAccInfo(mid=");
        sb.append(this.mid);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", faceUrl=");
        sb.append(this.faceUrl);
        sb.append(", sign=");
        sb.append(this.sign);
        sb.append(", isFollowed=");
        // isFollowed and the trailing text are handed to FloatHashing.appendClose, and its string
        // is returned.
        return FloatHashing.appendClose(sb, this.isFollowed, ")");
    }
}
