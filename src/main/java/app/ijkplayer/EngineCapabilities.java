/*
 * Immutable record of a single flag that says whether the playback engine supports subtitles, with
 * value equality on that flag.
 */
package app.ijkplayer;

public final class EngineCapabilities {
    public final boolean subtitlesSupported;

    public EngineCapabilities(boolean subtitlesSupported) {
        this.subtitlesSupported = subtitlesSupported;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof EngineCapabilities)) return false;
        EngineCapabilities that = (EngineCapabilities) o;
        return subtitlesSupported == that.subtitlesSupported;
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false, so this equals
        // Boolean.hashCode(subtitlesSupported).
        return subtitlesSupported ? 1231 : 1237;
    }

    @Override
    public final String toString() {
        return "EngineCapabilities(subtitlesSupported=" + subtitlesSupported + ")";
    }

    /** The name the start path reads subtitlesSupported under. */
    public final boolean getSupportsSubtitles() {
        return subtitlesSupported;
    }
}
