/*
 * Value holder pairing an audio track with its kind, numeric id and bandwidth, with field-wise
 * equality and hashing.
 */
package app.player;

import kotlin.jvm.internal.Intrinsics;
import app.video.AudioTrack;
import common.LogFormat;

public final class AudioCandidate {
    public final long bandwidth;
    public final int id;
    public final AudioKind kind;
    public final AudioTrack track;

    public AudioCandidate(AudioTrack track, AudioKind kind, int id, long bandwidth) {
        this.track = track;
        this.kind = kind;
        this.id = id;
        this.bandwidth = bandwidth;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AudioCandidate)) {
            return false;
        }
        AudioCandidate candidate = (AudioCandidate) obj;
        // track is compared with a null-tolerant equals, kind by reference.
        return Intrinsics.areEqual(this.track, candidate.track)
            && this.kind == candidate.kind
            && this.id == candidate.id
            && this.bandwidth == candidate.bandwidth;
    }

    public final int hashCode() {
        // Folds the long bandwidth into an int as Long.hashCode does: 2^32+5 gives 5 XOR 1 = 4.
        // track and kind must be non-null here, since their hashCode is called directly.
        return (int) (this.bandwidth ^ (this.bandwidth >>> 32))
            + ((this.kind.hashCode() + this.track.hashCode() * 31) * 31 + this.id) * 31;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("AudioCandidate(track=");
        sb.append(this.track);
        sb.append(", kind=");
        sb.append(this.kind);
        sb.append(", id=");
        sb.append(this.id);
        sb.append(", bandwidth=");
        return LogFormat.appendAndClose(sb, this.bandwidth, ")");
    }
}
