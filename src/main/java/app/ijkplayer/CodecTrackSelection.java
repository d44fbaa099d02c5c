/*
 * Media3's adaptive selection over the given track indices of one group. The state and codec
 * fields are stored for callers and are not read by this class.
 */
package app.ijkplayer;

import androidx.media3.common.TrackGroup;
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection;
import androidx.media3.exoplayer.upstream.BandwidthMeter;

/** Adaptive selection among the tracks of one codec (codec id as in the representation ids). */
public final class CodecTrackSelection extends AdaptiveTrackSelection {
    public final SequenceState state;
    public final int codec;

    public CodecTrackSelection(TrackGroup group, int[] tracks, BandwidthMeter bandwidthMeter, SequenceState state, int codec) {
        super(group, tracks, bandwidthMeter);
        this.state = state;
        this.codec = codec;
    }
}
