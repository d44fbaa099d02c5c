/*
 * Builds a DASH source of one video and one audio track, hands it to IjkPlayerCore, and reads the
 * MPD that setSource writes to ijk_dash.mpd in the cache directory. The checks tie MPD attributes
 * to track fields. After prepare and setPlayWhenReady, the core must be playing at the requested
 * start position.
 */
package app.ijkplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.player.DashSegmentBase;
import app.player.DashSource;
import app.video.AudioKind;
import app.video.AudioTrack;
import app.video.Platform;
import app.video.VideoTrack;
import app.video.VideoTrackInfo;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The native engine: a DASH source becomes a local MPD, and playback starts at the asked position. */
@RunWith(RobolectricTestRunner.class)
public class IjkPlayerCoreTest {

    @Test
    public void dashSourcePlaysFromItsStartPosition() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Quality 80 and codec 7 reappear in the Representation id, and 2_000_000 appears as
        // bandwidth="2000000". The second DashSegmentBase range becomes the indexRange.
        VideoTrack video = new VideoTrack(80, 7, Collections.singletonList("http://127.0.0.1/v.m4s"),
                new VideoTrackInfo("video/mp4", "avc1.640032", 2_000_000L, 1920, 1080, "25", new DashSegmentBase("0-899", "900-1999")),
                false, Platform.WEB);
        AudioTrack audio = new AudioTrack(30280, AudioKind.NORMAL, Collections.singletonList("http://127.0.0.1/a.m4s"),
                new VideoTrackInfo("audio/mp4", "mp4a.40.2", 192_000L, null, null, null, null), Platform.WEB);
        IjkPlayerCore core = new IjkPlayerCore(context);
        // The 60_000 value is matched by PT60S in the MPD (60 000 ms / 1000 = 60 s), and 5_000 is
        // matched by the position asserted below.
        core.setSource(new VodSource(new DashSource(video, audio, Collections.emptyList(), Collections.emptyList()), null, 60_000L, 5_000L, false));

        // The file is read right after setSource with no waiting, so setSource must write it
        // before returning.
        String mpd = new String(Files.readAllBytes(new File(context.getCacheDir(), "ijk_dash.mpd").toPath()), "UTF-8");
        assertTrue(mpd, mpd.contains("<Representation id=\"video_qn_80_codec_7_index_0\" mimeType=\"video/mp4\" bandwidth=\"2000000\""));
        assertTrue(mpd, mpd.contains("<SegmentBase indexRange=\"900-1999\">"));
        assertTrue(mpd, mpd.contains("mediaPresentationDuration=\"PT60S\""));

        core.prepare();
        core.setPlayWhenReady(true);
        assertEquals(3, core.getState());
        assertEquals(5_000L, core.getCurrentPosition());
        assertTrue(core.isPlaying());
    }
}
