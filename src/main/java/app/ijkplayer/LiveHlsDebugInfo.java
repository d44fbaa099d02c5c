/*
 * Immutable snapshot of values read from a live HLS playlist and its newest segment, kept as one
 * value object. Boxed fields may be null, so each can be left unset while the two int counts
 * always hold a number. equals, hashCode and toString walk the same eleven fields in the same
 * order, so equal snapshots hash alike.
 */
package app.ijkplayer;

import java.util.Objects;

public final class LiveHlsDebugInfo {
    /**
     * Boxed so null can stand for a value that was not found; equals treats two nulls as equal.
     */
    public final Long mediaSequence;
    public final Double targetDurationSec;
    public final String mapUri;
    /**
     * Plain ints, compared with != and added straight into the hash, so they have no unset state.
     */
    public final int segmentCount;
    public final int recentSegmentCount;
    public final Long recentBitrateBps;
    public final String lastSegmentUri;
    public final Double lastSegmentDurationSec;
    public final Long lastSegmentBytes;
    public final Long lastSegmentSequence;
    public final String lastAuxRaw;

    public LiveHlsDebugInfo(
            Long mediaSequence,
            Double targetDurationSec,
            String mapUri,
            int segmentCount,
            int recentSegmentCount,
            Long recentBitrateBps,
            String lastSegmentUri,
            Double lastSegmentDurationSec,
            Long lastSegmentBytes,
            Long lastSegmentSequence,
            String lastAuxRaw
    ) {
        // Arguments are stored as given; nothing here checks the counts against each other or
        // rejects negatives.
        this.mediaSequence = mediaSequence;
        this.targetDurationSec = targetDurationSec;
        this.mapUri = mapUri;
        this.segmentCount = segmentCount;
        this.recentSegmentCount = recentSegmentCount;
        this.recentBitrateBps = recentBitrateBps;
        this.lastSegmentUri = lastSegmentUri;
        this.lastSegmentDurationSec = lastSegmentDurationSec;
        this.lastSegmentBytes = lastSegmentBytes;
        this.lastSegmentSequence = lastSegmentSequence;
        this.lastAuxRaw = lastAuxRaw;
    }

    /**
     * Compares field by field; null or an instance of any other class is never equal. Double
     * fields go through Double.equals, so two NaN durations match but 0.0 and -0.0 do not.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LiveHlsDebugInfo)) return false;
        LiveHlsDebugInfo t = (LiveHlsDebugInfo) o;
        if (!Objects.equals(mediaSequence, t.mediaSequence)) return false;
        if (!Objects.equals(targetDurationSec, t.targetDurationSec)) return false;
        if (!Objects.equals(mapUri, t.mapUri)) return false;
        if (segmentCount != t.segmentCount) return false;
        if (recentSegmentCount != t.recentSegmentCount) return false;
        if (!Objects.equals(recentBitrateBps, t.recentBitrateBps)) return false;
        if (!Objects.equals(lastSegmentUri, t.lastSegmentUri)) return false;
        if (!Objects.equals(lastSegmentDurationSec, t.lastSegmentDurationSec)) return false;
        if (!Objects.equals(lastSegmentBytes, t.lastSegmentBytes)) return false;
        if (!Objects.equals(lastSegmentSequence, t.lastSegmentSequence)) return false;
        return Objects.equals(lastAuxRaw, t.lastAuxRaw);
    }

    @Override
    public int hashCode() {
        // Each null field adds 0 and each step multiplies by 31, so a snapshot with every boxed
        // field null and both counts 0 hashes to 0. With only segmentCount set to 2, the result is
        // 2 times 31 to the seventh power, wrapped to int.
        int r = mediaSequence == null ? 0 : mediaSequence.hashCode();
        r = r * 31 + (targetDurationSec == null ? 0 : targetDurationSec.hashCode());
        r = r * 31 + (mapUri == null ? 0 : mapUri.hashCode());
        r = r * 31 + segmentCount;
        r = r * 31 + recentSegmentCount;
        r = r * 31 + (recentBitrateBps == null ? 0 : recentBitrateBps.hashCode());
        r = r * 31 + (lastSegmentUri == null ? 0 : lastSegmentUri.hashCode());
        r = r * 31 + (lastSegmentDurationSec == null ? 0 : lastSegmentDurationSec.hashCode());
        r = r * 31 + (lastSegmentBytes == null ? 0 : lastSegmentBytes.hashCode());
        r = r * 31 + (lastSegmentSequence == null ? 0 : lastSegmentSequence.hashCode());
        r = r * 31 + (lastAuxRaw == null ? 0 : lastAuxRaw.hashCode());
        return r;
    }

    @Override
    public String toString() {
        // Prints every field, with null values shown as the text null; the URIs and lastAuxRaw
        // appear unaltered.
        return "LiveHlsDebugInfo(mediaSequence=" + mediaSequence + ", targetDurationSec=" + targetDurationSec
                + ", mapUri=" + mapUri
                + ", segmentCount=" + segmentCount
                + ", recentSegmentCount=" + recentSegmentCount
                + ", recentBitrateBps=" + recentBitrateBps
                + ", lastSegmentUri=" + lastSegmentUri
                + ", lastSegmentDurationSec=" + lastSegmentDurationSec
                + ", lastSegmentBytes=" + lastSegmentBytes
                + ", lastSegmentSequence=" + lastSegmentSequence
                + ", lastAuxRaw=" + lastAuxRaw + ")";
    }
}
