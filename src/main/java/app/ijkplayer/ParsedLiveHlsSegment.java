/*
 * Immutable value for one segment entry parsed from a live HLS playlist: its duration, URI,
 * optional byte count and an optional raw auxiliary string, with equality over all four.
 */
package app.ijkplayer;

import java.util.Objects;

public final class ParsedLiveHlsSegment {
    public final double durationSec;
    public final String uri;
    /**
     * Boxed so a segment without a known size can carry null.
     */
    public final Long bytes;
    public final String auxRaw;

    public ParsedLiveHlsSegment(double durationSec, String uri, Long bytes, String auxRaw) {
        this.durationSec = durationSec;
        this.uri = uri;
        this.bytes = bytes;
        this.auxRaw = auxRaw;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ParsedLiveHlsSegment)) return false;
        ParsedLiveHlsSegment t = (ParsedLiveHlsSegment) o;
        // Double.compare treats NaN durations as equal and separates 0.0 from -0.0, matching the
        // bit-based hash below.
        if (Double.compare(durationSec, t.durationSec) != 0) return false;
        if (!Objects.equals(uri, t.uri)) return false;
        if (!Objects.equals(bytes, t.bytes)) return false;
        return Objects.equals(auxRaw, t.auxRaw);
    }

    @Override
    public int hashCode() {
        long b = Double.doubleToLongBits(durationSec);
        int r = (int) (b ^ (b >>> 32));
        r = r * 31 + uri.hashCode();
        r = r * 31 + (bytes == null ? 0 : bytes.hashCode());
        r = r * 31 + (auxRaw == null ? 0 : auxRaw.hashCode());
        return r;
    }

    @Override
    public String toString() {
        return "ParsedLiveHlsSegment(durationSec=" + durationSec + ", uri=" + uri + ", bytes=" + bytes
                + ", auxRaw=" + auxRaw + ")";
    }
}
