/*
 * Value describing an on-demand item to play: the playable, an optional Media3 subtitle
 * configuration, an optional known duration and start position, and a flag for seamless quality
 * switching. Equality, hashing and toString cover all five fields.
 */
package app.ijkplayer;

import app.player.Playable;

import java.util.Objects;

/** Video on demand with optional subtitle, duration and start position. */
public final class VodSource implements MediaSource {
    public final Playable playable;
    public final androidx.media3.common.MediaItem.SubtitleConfiguration subtitle;
    /**
     * Boxed so null can mean not given; two nulls compare equal.
     */
    public final Long durationMs;
    public final Long initialPositionMs;
    /**
     * Compared and hashed like the other fields, so sources differing only in this flag are not
     * equal.
     */
    public final boolean seamlessQualitySwitchEnabled;

    public VodSource(Playable playable, androidx.media3.common.MediaItem.SubtitleConfiguration subtitle, Long durationMs, Long initialPositionMs, boolean seamlessQualitySwitchEnabled) {
        this.playable = playable;
        this.subtitle = subtitle;
        this.durationMs = durationMs;
        this.initialPositionMs = initialPositionMs;
        this.seamlessQualitySwitchEnabled = seamlessQualitySwitchEnabled;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VodSource)) return false;
        VodSource x = (VodSource) o;
        if (!Objects.equals(playable, x.playable)) return false;
        if (!Objects.equals(subtitle, x.subtitle)) return false;
        if (!Objects.equals(durationMs, x.durationMs)) return false;
        if (!Objects.equals(initialPositionMs, x.initialPositionMs)) return false;
        if (seamlessQualitySwitchEnabled != x.seamlessQualitySwitchEnabled) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Nullable fields add 0, and the flag adds 1231 or 1237, the same values Boolean.hashCode
        // uses, after the 31-based fold.
        int r = playable.hashCode();
        r = r * 31 + (subtitle == null ? 0 : subtitle.hashCode());
        r = r * 31 + (durationMs == null ? 0 : durationMs.hashCode());
        r = r * 31 + (initialPositionMs == null ? 0 : initialPositionMs.hashCode());
        r = r * 31 + (seamlessQualitySwitchEnabled ? 1231 : 1237);
        return r;
    }

    @Override
    public String toString() {
        // Prints the fields in declaration order with Vod( as prefix; the subtitle text comes from
        // its own toString.
        return "Vod(playable=" + playable + ", subtitle=" + subtitle + ", durationMs=" + durationMs
                + ", initialPositionMs=" + initialPositionMs
                + ", seamlessQualitySwitchEnabled=" + seamlessQualitySwitchEnabled + ")";
    }
}
