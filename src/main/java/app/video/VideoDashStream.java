/*
 * Immutable holder for an optional duration in milliseconds plus untyped lists of video and audio
 * entries, compared and hashed field by field.
 */
package app.video;

import kotlin.jvm.internal.Intrinsics;
import app.common.FloatHashing;

import java.util.List;

public final class VideoDashStream {
    public final Long durationMs;
    public final List videos;
    public final List audios;

    public VideoDashStream(Long durationMs, List videos, List audios) {
        // Only audios is required; a null here throws at construction, while durationMs and videos
        // may be null.
        Intrinsics.checkNotNullParameter(audios, "audios");
        this.durationMs = durationMs;
        this.videos = videos;
        this.audios = audios;
    }

    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VideoDashStream)) return false;
        VideoDashStream videoDashStream = (VideoDashStream) o;
        if (!Intrinsics.areEqual(this.durationMs, videoDashStream.durationMs)) return false;
        if (!Intrinsics.areEqual(this.videos, videoDashStream.videos)) return false;
        return Intrinsics.areEqual(this.audios, videoDashStream.audios);
    }

    public final int hashCode() {
        Long durationMs = this.durationMs;
        // The duration's hash (0 when null) times 31 and the videos list go through
        // FloatHashing.mixListHash, and the audios hash is added on top.
        return this.audios.hashCode() + FloatHashing.mixListHash((durationMs == null ? 0 : durationMs.hashCode()) * 31, 31, this.videos);
    }

    public final String toString() {
        return "VideoDashStream(durationMs=" + this.durationMs + ", videos=" + this.videos + ", audios=" + this.audios + ")";
    }
}
