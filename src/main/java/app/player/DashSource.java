/*
 * Bundles a chosen DASH video track with its audio track and the quality lists on offer. At
 * construction it copies the video's first URL, its quality number and its size into fields.
 */
package app.player;

import app.video.AudioTrack;
import app.video.VideoTrack;
import app.video.VideoTrackInfo;

import java.util.List;

/** A DASH stream: one video track and its audio track (null when the part has none), with the qualities on offer. */
public final class DashSource implements Playable {
    public final VideoTrack video;
    public final AudioTrack audio;
    /** The video track's first URL. */
    public final String url;
    /** The video track's quality number. */
    public final int qn;
    /** "WIDTHxHEIGHT" of the video track, or null when not known. */
    public final String resolution;
    public final List qualities;
    public final List audioQualities;

    public DashSource(VideoTrack video, AudioTrack audio, List qualities, List audioQualities) {
        this.video = video;
        this.audio = audio;
        // Throws if the video track lists no URLs; only the first URL is kept as url.
        this.url = (String) video.urls.get(0);
        this.qn = video.qn;
        VideoTrackInfo info = video.info;
        // Both dimensions must be known: 1920 and 1080 give "1920x1080", and either one missing
        // gives null.
        this.resolution = info != null && info.width != null && info.height != null ? info.width + "x" + info.height : null;
        this.qualities = qualities;
        this.audioQualities = audioQualities;
    }
}
