/*
 * Immutable tag attached to a video: numeric tagId, name, type, jump link and a musicId string.
 * equals compares all five fields in order, and hashCode chains the same five, so equal tags hash
 * alike.
 */
package app.feed.card;

import java.util.Objects;

public final class VideoTag {
    public final long tagId;
    public final String tagName;
    public final String tagType;
    public final String jumpUrl;
    public final String musicId;

    /**
     * Arguments are stored unchanged; tagType, jumpUrl and musicId may be null for hashing, but
     * tagName may not.
     */
    public VideoTag(long tagId, String tagName, String tagType, String jumpUrl, String musicId) {
        this.tagId = tagId;
        this.tagName = tagName;
        this.tagType = tagType;
        this.jumpUrl = jumpUrl;
        this.musicId = musicId;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof VideoTag)) {
            return false;
        }
        final VideoTag other = (VideoTag) object;
        if (this.tagId != other.tagId) {
            return false;
        }
        if (!Objects.equals(this.tagName, other.tagName)) {
            return false;
        }
        if (!Objects.equals(this.tagType, other.tagType)) {
            return false;
        }
        if (!Objects.equals(this.jumpUrl, other.jumpUrl)) {
            return false;
        }
        return Objects.equals(this.musicId, other.musicId);
    }

    @Override
    public final int hashCode() {
        final long tagId = this.tagId;
        final int tagNameHash = this.tagName.hashCode();
        // Folds tagId high XOR low 32 bits as Long.hashCode does, so tagId -1 folds to 0, the same
        // as tagId 0; that times 31 plus the tagName hash is then multiplied by 31 again.
        final int tagNamePart = ((int) (tagId ^ tagId >>> 32) * 31 + tagNameHash) * 31;
        final String tagType = this.tagType;
        int tagTypeHash;
        if (tagType == null) {
            tagTypeHash = 0;
        } else {
            tagTypeHash = tagType.hashCode();
        }
        final String jumpUrl = this.jumpUrl;
        int jumpUrlHash;
        if (jumpUrl == null) {
            jumpUrlHash = 0;
        } else {
            jumpUrlHash = jumpUrl.hashCode();
        }
        final String musicId = this.musicId;
        // Adds tagType, then jumpUrl, then musicId, multiplying by 31 between each; nulls add 0,
        // and musicId is added last with no multiply.
        return ((jumpUrlHash + (tagNamePart + tagTypeHash) * 31) * 31) + ((musicId == null) ? 0 : musicId.hashCode());
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        // Fields print in declaration order, with nulls as null.
        sb.append("VideoTag(tagId=");
        sb.append(this.tagId);
        sb.append(", tagName=");
        sb.append(this.tagName);
        sb.append(", tagType=");
        sb.append(this.tagType);
        sb.append(", jumpUrl=");
        sb.append(this.jumpUrl);
        sb.append(", musicId=");
        sb.append(this.musicId);
        sb.append(')');
        return sb.toString();
    }
}
