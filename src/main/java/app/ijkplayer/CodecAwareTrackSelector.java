package app.ijkplayer;

import androidx.media3.common.TrackGroup;
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection;
import androidx.media3.exoplayer.upstream.BandwidthMeter;
import com.google.common.collect.ImmutableList;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Track selection factory: when every candidate track id names the same codec, a codec-bound
 * selection is created; otherwise the default selection is used.
 */
public final class CodecAwareTrackSelector extends AdaptiveTrackSelection.Factory {
    /**
     * Group 1 is the qn and group 2 the codec. The trailing index is matched but not captured, and
     * find() accepts the pattern anywhere in the id.
     */
    public static final Pattern qnCodecPattern = Pattern.compile("video_qn_(\\d+)_codec_(\\d+)_index_\\d+");
    public final SequenceState state;

    public CodecAwareTrackSelector(SequenceState shared) {
        this.state = shared;
    }

    /** Returns {qn, codec} parsed from a track id, or null when the id does not match. */
    public static int[] parseQnCodec(String tag) {
        if (tag == null) return null;
        Matcher matcher = qnCodecPattern.matcher(tag);
        if (!matcher.find()) return null;
        try {
            return new int[]{Integer.parseInt(matcher.group(1)), Integer.parseInt(matcher.group(2))};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    protected AdaptiveTrackSelection createAdaptiveTrackSelection(TrackGroup hlsTransferListener, int[] strategy, int type, BandwidthMeter videoCodecs, ImmutableList<AdaptiveTrackSelection.AdaptationCheckpoint> t) {
        int candidateCodec = 0;
        // All candidate tracks must carry the same codec id.
        for (int idx : strategy) {
            int[] parsed = parseQnCodec(hlsTransferListener.getFormat(idx).id);
            // A single id that does not parse sends the whole group to the default selection.
            if (parsed == null) { candidateCodec = 0; break; }
            if (candidateCodec == 0) candidateCodec = parsed[1];
            else if (candidateCodec != parsed[1]) { candidateCodec = 0; break; }
        }
        // A parsed codec of 0 looks the same as "not decided yet", so such tracks also fall back
        // to the default.
        if (candidateCodec > 0) {
            return new CodecTrackSelection(hlsTransferListener, strategy, videoCodecs, state, candidateCodec);
        }
        return super.createAdaptiveTrackSelection(hlsTransferListener, strategy, type, videoCodecs, t);
    }
}
