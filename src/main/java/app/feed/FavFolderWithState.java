/*
 * Value holder for one favourites folder: its media id, title, media count and a favState flag,
 * compared field by field in that order for equality.
 */
package app.feed;

import G.FloatHashing;
import kotlin.jvm.internal.Intrinsics;

public final /* data */ class FavFolderWithState {

    public final long mediaId;

    public final String title;

    public final int mediaCount;

    public final boolean favState;

    /**
     * title is not null-checked; equals copes with a null title through Intrinsics.areEqual.
     */
    public FavFolderWithState(long mediaId, String title, int mediaCount, boolean favState) {

        this.mediaId = mediaId;
        this.title = title;
        this.mediaCount = mediaCount;
        this.favState = favState;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FavFolderWithState)) {
            return false;
        }
        FavFolderWithState favFolderWithState = (FavFolderWithState) obj;
        if (this.mediaId != favFolderWithState.mediaId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, favFolderWithState.title)) {
            return false;
        }
        if (this.mediaCount != favFolderWithState.mediaCount) {
            return false;
        }
        return this.favState == favFolderWithState.favState;
    }

    /**
     * Starts from the mediaId hash (high 32 bits XOR low 32 bits, times 31), mixes in title via
     * FloatHashing.mixHash and adds mediaCount. It then multiplies by 31 and adds 1231 when
     * favState is true or 1237 when it is false, the same constants Boolean.hashCode uses.
     */
    public final int hashCode() {
        long id = this.mediaId;
        return ((FloatHashing.mixHash(this.title, ((int) (id ^ (id >>> 32))) * 31, 31) + this.mediaCount) * 31) + (this.favState ? 1231 : 1237);
    }

    public final String toString() {
        return "FavFolderWithState(mediaId=" + this.mediaId + ", title=" + this.title + ", mediaCount=" + this.mediaCount + ", favState=" + this.favState + ")";
    }
}
