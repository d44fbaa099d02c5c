/*
 * Immutable pairing of a numeric quality code with an optional display label, compared on both.
 */
package app.video;

import kotlin.jvm.internal.Intrinsics;

public final class VideoSupportFormat {
    public final int quality;
    public final String label;

    public VideoSupportFormat(int quality, String label) {
        this.quality = quality;
        this.label = label;
    }

    @Override public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof VideoSupportFormat)) return false;
        VideoSupportFormat videoSupportFormat = (VideoSupportFormat) obj;
        if (this.quality != videoSupportFormat.quality) return false;
        return Intrinsics.areEqual(this.label, videoSupportFormat.label);
    }

    @Override public int hashCode() {
        // The hash is quality*31 plus the label's hash, or 0 for a null label; for example,
        // quality 2 with a null label hashes to 62.
        int i = this.quality * 31;
        String str = this.label;
        return i + (str == null ? 0 : str.hashCode());
    }

    @Override public String toString() {
        return "VideoSupportFormat(quality=" + this.quality + ", label=" + this.label + ")";
    }
}
