/*
 * Immutable set of three playback permissions: Dolby Vision video, Dolby audio and FLAC audio. It
 * offers a mask-driven copy and value equality over all three flags.
 */
package app.player;

import app.common.FloatHashing;

public final class PlaybackConstraints {
    public final boolean allowDolbyVision;
    public final boolean allowDolbyAudio;
    public final boolean allowFlacAudio;
    public PlaybackConstraints(boolean allowDolbyVision, boolean allowDolbyAudio, boolean allowFlacAudio) {
        this.allowDolbyVision = allowDolbyVision;
        this.allowDolbyAudio = allowDolbyAudio;
        this.allowFlacAudio = allowFlacAudio;
    }

    /**
     * Each mask bit keeps one flag from the source: 1 for Dolby Vision, 2 for Dolby audio and 4
     * for FLAC. A clear bit yields false rather than the source value, so mask 5 on an all-true
     * source gives (true, false, true) and mask 0 gives all false.
     */
    public static PlaybackConstraints copy(PlaybackConstraints playbackConstraints, int mask) {
        boolean dolbyVision = (mask & 1) != 0 ? playbackConstraints.allowDolbyVision : false;
        boolean dolbyAudio = (mask & 2) != 0 ? playbackConstraints.allowDolbyAudio : false;
        boolean flacAudio = (mask & 4) != 0 ? playbackConstraints.allowFlacAudio : false;
        // With mask 0 no field is read above, so this call is what makes a null source fail with
        // NullPointerException.
        playbackConstraints.getClass();
        return new PlaybackConstraints(dolbyVision, dolbyAudio, flacAudio);
    }
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlaybackConstraints)) {
            return false;
        }
        PlaybackConstraints other = (PlaybackConstraints) obj;
        if (this.allowDolbyVision != other.allowDolbyVision) {
            return false;
        }
        if (this.allowDolbyAudio != other.allowDolbyAudio) {
            return false;
        }
        return this.allowFlacAudio == other.allowFlacAudio;
    }

    public final int hashCode() {
        // Each flag contributes 1231 for true and 1237 for false, the Boolean.hashCode values,
        // folded with the usual 31 multiplier in field order.
        return (((this.allowDolbyVision ? 1231 : 1237) * 31) + (this.allowDolbyAudio ? 1231 : 1237)) * 31
                + (this.allowFlacAudio ? 1231 : 1237);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("PlaybackConstraints(allowDolbyVision=");
        sb.append(this.allowDolbyVision);
        sb.append(", allowDolbyAudio=");
        sb.append(this.allowDolbyAudio);
        sb.append(", allowFlacAudio=");
        return FloatHashing.closeWithBoolean(sb, this.allowFlacAudio, ")");
    }
}
