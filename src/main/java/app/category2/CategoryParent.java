/*
 * Immutable id and name pair for one category, compared on both fields. hashCode adds 31 times the
 * id to the name's hash (id 2 adds 62), so a null name throws there while equals still handles it.
 */
package app.category2;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryParent {
    public final int id;
    public final String name;

    public CategoryParent(int id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (other instanceof CategoryParent == false) return false;
        CategoryParent p = (CategoryParent) other;
        if (this.id == p.id) {
            if (Intrinsics.areEqual(this.name, p.name)) return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.name.hashCode() + this.id * 31;
    }

    @Override
    public final String toString() {
        return "Parent(id=" + this.id + ", name=" + this.name + ")";
    }
}
