/*
 * Immutable value describing one live tab: a key, a display title, a kind and, for area tabs, the
 * parent category id. Equality and hashing both use all four fields, so two tabs built from the
 * same data compare equal.
 */
package app.category2;

import kotlin.jvm.internal.Intrinsics;

public final class LiveTab {
    public final String key;
    public final LiveTabKind kind;
    public final Integer parentId;
    public final String title;

    public LiveTab(String key, String title, LiveTabKind kind, Integer parentId) {
        this.key = key;
        this.title = title;
        this.kind = kind;
        this.parentId = parentId;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LiveTab)) {
            return false;
        }
        LiveTab other = (LiveTab) obj;
        if (!Intrinsics.areEqual(this.key, other.key)) {
            return false;
        }
        // kind is compared by identity, which is exact for enum constants.
        return Intrinsics.areEqual(this.title, other.title) && this.kind == other.kind && Intrinsics.areEqual(this.parentId, other.parentId);
    }

    public final int hashCode() {
        int hash = (this.kind.hashCode() + G.f_2.h(this.title, this.key.hashCode() * 31, 31)) * 31;
        Integer parent = this.parentId;
        // A null parentId adds 0, which keeps hashing consistent with equals treating two null
        // parentIds as equal.
        return hash + (parent == null ? 0 : parent.hashCode());
    }

    public final String toString() {
        return "LiveTab(key=" + this.key + ", title=" + this.title + ", kind=" + this.kind + ", parentId=" + this.parentId + ')';
    }
}
