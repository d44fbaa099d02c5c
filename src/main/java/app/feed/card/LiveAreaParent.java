/*
 * Immutable grouping of an area id and name with a list of children; equality and hashing include
 * the list, compared element by element and in order.
 */
package app.feed.card;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class LiveAreaParent {
    public final int id;
    public final String name;
    public final List children;

    /**
     * The list passed in is stored as is, not copied, so later changes the caller makes to it
     * alter the equals, hashCode and toString results.
     */
    public LiveAreaParent(int id, String name, ArrayList children) {
        this.id = id;
        this.name = name;
        this.children = children;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof LiveAreaParent)) {
            return false;
        }
        LiveAreaParent other = (LiveAreaParent) object;
        if (this.id != other.id) {
            return false;
        }
        if (!Objects.equals(this.name, other.name)) {
            return false;
        }
        return Objects.equals(this.children, other.children);
    }

    @Override
    public final int hashCode() {
        // Needs non-null name and children; the result equals chaining 31 over id, name and
        // children.
        final int nameHash = this.name.hashCode();
        final int idHash = this.id * 31;
        return this.children.hashCode() + (idHash + nameHash) * 31;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("LiveAreaParent(id=");
        sb.append(this.id);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", children=");
        sb.append(this.children);
        sb.append(')');
        return sb.toString();
    }
}
