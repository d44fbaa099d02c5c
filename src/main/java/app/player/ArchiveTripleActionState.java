/*
 * Value holder for the like flag, coin count and favourite flag, with a completeness test and
 * value equality.
 */
package app.player;

import helpers.FloatHashing;

public final class ArchiveTripleActionState {
    public final boolean liked;
    public final int coinCount;
    public final boolean favored;

    /**
     * Takes coinCount first, unlike the field order, so positional callers must pass (coinCount,
     * liked, favored).
     */
    public ArchiveTripleActionState(int coinCount, boolean liked, boolean favored) {
        this.liked = liked;
        this.coinCount = coinCount;
        this.favored = favored;
    }

    /**
     * Needs all three: e.g. liked and favored with coinCount 0 is not complete.
     */
    public final boolean isComplete() {
        return this.liked && this.coinCount > 0 && this.favored;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ArchiveTripleActionState)) {
            return false;
        }
        ArchiveTripleActionState state = (ArchiveTripleActionState) obj;
        return this.liked == state.liked
            && this.coinCount == state.coinCount
            && this.favored == state.favored;
    }

    public final int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        return ((this.liked ? 1231 : 1237) * 31 + this.coinCount) * 31 + (this.favored ? 1231 : 1237);
    }

    public final String toString() {
        return FloatHashing.appendAndClose(new StringBuilder("ArchiveTripleActionState(liked=").append(this.liked).append(", coinCount=").append(this.coinCount).append(", favored="), this.favored, ")");
    }
}
