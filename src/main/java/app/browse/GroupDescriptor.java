/*
 * Value type for a group of tab kinds: key, label, ordering number and a directAdd flag, all
 * compared in equality.
 */
package app.browse;

import app.util.FloatHashing;

import kotlin.jvm.internal.Intrinsics;

public final class GroupDescriptor {
    public final String key;
    public final String label;
    public final int order;
    public final boolean directAdd;

    /**
     * The order comes first in the constructor, and nothing is null-checked. hashCode calls
     * key.hashCode(), so hashing needs a non-null key.
     */
    public GroupDescriptor(int order, String key, String label, boolean directAdd) {
        this.key = key;
        this.label = label;
        this.order = order;
        this.directAdd = directAdd;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GroupDescriptor)) return false;
        GroupDescriptor other = (GroupDescriptor) o;
        return Intrinsics.areEqual(key, other.key) && Intrinsics.areEqual(label, other.label) && order == other.order && directAdd == other.directAdd;
    }

    /**
     * Combines key and label, adds order, multiplies by 31, then adds 1231 or 1237 for directAdd.
     */
    public int hashCode() {
        return (FloatHashing.hashCombine(label, key.hashCode() * 31, 31) + order) * 31 + ((directAdd) ? 1231 : 1237);
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("GroupDescriptor(key=").append(key).append(", label=").append(label).append(", order=").append(order).append(", directAdd=");
        return FloatHashing.appendBoolean(builder, directAdd, ")");
    }
}
