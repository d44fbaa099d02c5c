/*
 * Immutable value holding an area entry with its parent id, name, hot flag and cover URL. Equality
 * and hashing cover all five fields in declaration order, so equal instances hash alike, and
 * toString prints every field for logs.
 */
package app.feed.card;

import java.util.Objects;

public final class ChildArea {
    public final int id;
    public final int parentId;
    public final String name;
    public final boolean hot;
    public final String coverUrl;

    public ChildArea(int id, int parentId, String name, boolean hot, String coverUrl) {
        this.id = id;
        this.parentId = parentId;
        this.name = name;
        this.hot = hot;
        this.coverUrl = coverUrl;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ChildArea)) {
            return false;
        }
        ChildArea other = (ChildArea) object;
        if (this.id != other.id) {
            return false;
        }
        if (this.parentId != other.parentId) {
            return false;
        }
        if (!Objects.equals(this.name, other.name)) {
            return false;
        }
        if (this.hot != other.hot) {
            return false;
        }
        return Objects.equals(this.coverUrl, other.coverUrl);
    }

    @Override
    public final int hashCode() {
        // Gives the same result as chaining 31 * h + field over id, parentId, name, hot and
        // coverUrl; for id 1 and parentId 2, idsHash is (31 + 2) * 31 = 1023.
        final int idsHash = (this.id * 31 + this.parentId) * 31;
        // hashCode needs a non-null name; coverUrl alone may be null here and then adds 0.
        final int nameHash = this.name.hashCode();
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        final int hotHash = this.hot ? 1231 : 1237;
        final String coverUrl = this.coverUrl;
        return ((nameHash + idsHash) * 31 + hotHash) * 31 + ((coverUrl == null) ? 0 : coverUrl.hashCode());
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        // The printed label is Child, followed by all five fields in declaration order.
        sb.append("Child(id=");
        sb.append(this.id);
        sb.append(", parentId=");
        sb.append(this.parentId);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", hot=");
        sb.append(this.hot);
        sb.append(", coverUrl=");
        sb.append(this.coverUrl);
        sb.append(')');
        return sb.toString();
    }
}
