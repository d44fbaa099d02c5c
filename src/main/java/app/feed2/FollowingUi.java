/*
 * Immutable model for one row of the following list, with value equality over all five fields,
 * which FollowingAdapter.setItems relies on to spot an unchanged list.
 */
package app.feed2;

import app.hashing.HashHelper;

import kotlin.jvm.internal.Intrinsics;

public final class FollowingUi {
    public final long mid;
    public final String name;
    public final String avatarUrl;
    public final boolean showRecentUpdateDot;
    public final boolean isAll;

    public FollowingUi(long j2, String str, String str2, boolean z, boolean z2, int i) {
        // Bits of the last argument reset the two flags to false whatever was passed: bit 8 clears
        // showRecentUpdateDot and bit 16 clears isAll, so a mask of 24 clears both.
        z = (i & 8) != 0 ? false : z;
        z2 = (i & 16) != 0 ? false : z2;
        // name must not be null; avatarUrl may be null, and equals and hashCode both handle that.
        Intrinsics.checkNotNullParameter(str, "name");
        this.mid = j2;
        this.name = str;
        this.avatarUrl = str2;
        this.showRecentUpdateDot = z;
        this.isAll = z2;
    }

    @Override
    public final boolean equals(java.lang.Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FollowingUi tVar)) {
            return false;
        }
        if (this.mid != tVar.mid) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, tVar.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.avatarUrl, tVar.avatarUrl)) {
            return false;
        }
        if (this.showRecentUpdateDot != tVar.showRecentUpdateDot) {
            return false;
        }
        return this.isAll == tVar.isAll;
    }

    @Override
    public final int hashCode() {
        long j2 = this.mid;
        int iH1 = HashHelper.combine(this.name, (((int) (j2 ^ (j2 >>> 32))) * 31) + 0, 31);
        String str = this.avatarUrl;
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        return ((((iH1 + (str == null ? 0 : str.hashCode())) * 31) + (this.showRecentUpdateDot ? 1231 : 1237)) * 31) + (this.isAll ? 1231 : 1237);
    }

    @Override
    public final java.lang.String toString() {
        return "FollowingUi(mid=" + this.mid + ", name=" + this.name + ", avatarUrl=" + this.avatarUrl + ", showRecentUpdateDot=" + this.showRecentUpdateDot + ", isAll=" + this.isAll + ")";
    }
}
