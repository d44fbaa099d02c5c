/*
 * Immutable record of a user entry: mid, name, avatar URL, sign text and a live flag with a room
 * id. Equality compares all six fields, and hashCode mixes the same six in the same order, so
 * equal instances hash alike.
 */
package app.feed.card;

import java.util.Objects;

public final class Following {
    public final long mid;
    public final String name;
    public final String avatarUrl;
    public final String sign;
    public final boolean isLive;
    public final long liveRoomId;

    /**
     * Arguments arrive in a different order from the fields: liveRoomId comes second, right after
     * mid, and isLive comes last.
     */
    public Following(long mid, long liveRoomId, String name, String avatarUrl, String sign, boolean isLive) {
        this.mid = mid;
        this.name = name;
        this.avatarUrl = avatarUrl;
        this.sign = sign;
        this.isLive = isLive;
        this.liveRoomId = liveRoomId;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Following)) {
            return false;
        }
        final Following other = (Following) object;
        if (this.mid != other.mid) {
            return false;
        }
        if (!Objects.equals(this.name, other.name)) {
            return false;
        }
        if (!Objects.equals(this.avatarUrl, other.avatarUrl)) {
            return false;
        }
        if (!Objects.equals(this.sign, other.sign)) {
            return false;
        }
        if (this.isLive != other.isLive) {
            return false;
        }
        return this.liveRoomId == other.liveRoomId;
    }

    @Override
    public final int hashCode() {
        final long mid = this.mid;
        // (int) (mid ^ mid >>> 32) folds the long the way Long.hashCode does; mid 5 folds to 5, so
        // this is (5 * 31 + name hash) * 31. name must be non-null here.
        final int nameHash = ((int) (mid ^ mid >>> 32) * 31 + this.name.hashCode()) * 31;
        final String avatarUrl = this.avatarUrl;
        // avatarUrl and sign may be null and then add 0.
        final int avatarHash = (nameHash + ((avatarUrl == null) ? 0 : avatarUrl.hashCode())) * 31;
        final String sign = this.sign;
        final long liveRoomId = this.liveRoomId;
        // liveRoomId is folded the same way and counts whether or not isLive is set.
        return ((avatarHash + ((sign != null) ? sign.hashCode() : 0)) * 31 + (this.isLive ? 1231 : 1237)) * 31 + (int) (liveRoomId ^ liveRoomId >>> 32);
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("Following(mid=");
        sb.append(this.mid);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", avatarUrl=");
        sb.append(this.avatarUrl);
        sb.append(", sign=");
        sb.append(this.sign);
        sb.append(", isLive=");
        sb.append(this.isLive);
        sb.append(", liveRoomId=");
        sb.append(this.liveRoomId);
        sb.append(')');
        return sb.toString();
    }
}
