/*
 * Immutable pair of a nullable Integer status and a nullable toast string, compared by value with
 * null-tolerant equals and hashCode.
 */
package app.feed;

import kotlin.jvm.internal.Intrinsics;


public final class PgcFollowActionResult {
    public final Integer status;
    public final String toast;

    public PgcFollowActionResult(Integer status, String toast) {
        this.status = status;
        this.toast = toast;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PgcFollowActionResult)) {
            return false;
        }
        PgcFollowActionResult pgcFollowActionResult = (PgcFollowActionResult) obj;
        if (!Intrinsics.areEqual(this.status, pgcFollowActionResult.status)) {
            return false;
        }
        return Intrinsics.areEqual(this.toast, pgcFollowActionResult.toast);
    }

    @Override
    public int hashCode() {
        Integer status = this.status;
        // Null fields hash as 0, so status null and status 0 both contribute 0, though equals
        // still tells them apart through Intrinsics.areEqual. With status 1 and toast null, the
        // hash is 31.
        int hashCode = (status == null ? 0 : status.hashCode()) * 31;
        String toast = this.toast;
        return hashCode + (toast != null ? toast.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "PgcFollowActionResult(status=" + this.status + ", toast=" + this.toast + ")";
    }
}
