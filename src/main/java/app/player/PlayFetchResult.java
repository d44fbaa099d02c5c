/*
 * Pairs a fetched stream set with the playable built from it, rejects null for either at
 * construction, and compares instances by both fields.
 */
package app.player;

import kotlin.jvm.internal.Intrinsics;
import app.video.PlayStreamSet;

public final class PlayFetchResult {
    public final Playable playable;
    public final PlayStreamSet stream;

    /**
     * Arguments come stream first, then playable, which is the reverse of the field order.
     */
    public PlayFetchResult(PlayStreamSet playStreamSet, Playable streamPlayable) {
        Intrinsics.checkNotNullParameter(playStreamSet, "stream");
        Intrinsics.checkNotNullParameter(streamPlayable, "playable");
        this.stream = playStreamSet;
        this.playable = streamPlayable;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlayFetchResult)) {
            return false;
        }
        PlayFetchResult playFetchResult = (PlayFetchResult) obj;
        if (!Intrinsics.areEqual(this.stream, playFetchResult.stream)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.playable, playFetchResult.playable)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Equivalent to playable.hashCode() + 31 * stream.hashCode(). With stream hash 2 and
        // playable hash 5 it gives 67, and it uses the same two fields that equals compares.
        return this.playable.hashCode() + (this.stream.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "PlayFetchResult(stream=" + this.stream + ", playable=" + this.playable + ")";
    }
}
