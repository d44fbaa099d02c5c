/*
 * Carries a numeric id with an optional name and avatar string, compared and hashed by all three
 * fields; getAid returns the same id.
 */
package app.player;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerUpQuickOwner {
    public final String avatar;
    public final long mid;
    public final String name;

    public PlayerUpQuickOwner(long j, String str, String str2) {
        this.mid = j;
        this.name = str;
        this.avatar = str2;
    }

    /** The uploader's mid, under the name the follow tasks read it (FollowPresenter.state.aid). */
    public final long getAid() {
        return mid;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlayerUpQuickOwner)) {
            return false;
        }
        PlayerUpQuickOwner playerUpQuickOwner = (PlayerUpQuickOwner) obj;
        if (this.mid != playerUpQuickOwner.mid) {
            return false;
        }
        // name and avatar may be null; areEqual treats two nulls as equal.
        if (!Intrinsics.areEqual(this.name, playerUpQuickOwner.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.avatar, playerUpQuickOwner.avatar)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        long j = this.mid;
        // The 64-bit mid is folded into an int by XOR of its high and low halves, e.g. mid
        // 0x100000005 gives 5 ^ 1 = 4; a null name or avatar adds 0, and each step multiplies the
        // running value by 31.
        int iHashCode = (((int) (j ^ j >>> 32)) * 31) + (this.name == null ? 0 : this.name.hashCode());
        String str = this.avatar;
        return (iHashCode * 31) + (str != null ? str.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "PlayerUpQuickOwner(mid=" + this.mid + ", name=" + this.name + ", avatar=" + this.avatar + ")";
    }
}
