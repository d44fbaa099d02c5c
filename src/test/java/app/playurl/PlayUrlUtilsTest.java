/*
 * Tests the PlayUrlUtils helpers for app tracks: collecting a URL list, picking a label and
 * turning a DashItem into an AudioTrack.
 */
package app.playurl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.video.AudioKind;
import app.video.AudioTrack;
import bilibili.pgc.gateway.player.v2.DashItem;
import java.util.Arrays;
import java.util.Collections;
import org.junit.Test;

/** The rules PlayInfoCoroutine builds app tracks and quality labels with. */
public class PlayUrlUtilsTest {
    private final PlayUrlUtils utils = new PlayUrlUtils();

    @Test
    public void urlsAreTrimmedWithoutBlanksOrRepeatsAndThePrimaryFirst() {
        // Each URL is trimmed and blanks are dropped. A later repeat of an earlier URL is dropped
        // too, so a/1 stays first and b/2 appears once.
        assertEquals(Arrays.asList("https://a/1", "https://b/2"),
                utils.collectUrls(" https://a/1 ", Arrays.asList("", "https://b/2", "https://a/1", "  ", " https://b/2")));
        // A blank primary leaves the backups in their order.
        assertEquals(Arrays.asList("https://b/2", "https://c/3"),
                utils.collectUrls("  ", Arrays.asList("https://b/2", "https://c/3")));
    }

    @Test
    public void theQualityLabelFallsBackToTheFirstNonBlankDescription() {
        // The value is returned trimmed, and values after the first non-blank one are not looked
        // at.
        assertEquals("720P", utils.firstNonBlank(null, "  ", " 720P ", "HD"));
        assertNull(utils.firstNonBlank(null, " ", ""));
        // No arguments at all give null, the same as all-blank arguments.
        assertNull(utils.firstNonBlank());
    }

    @Test
    public void anAudioTrackNeedsAUrlAndANonPositiveBandwidthIsUnknown() {
        DashItem noUrl = DashItem.newBuilder().setId(30280).setBaseUrl(" ").setBandwidth(1000L).build();
        // A blank base URL with no backups gives no track at all.
        assertNull(utils.buildAudioTrack(noUrl, AudioKind.NORMAL));

        DashItem backupOnly = DashItem.newBuilder().setId(30250).setBaseUrl("").addBackupUrl("https://b/dolby")
                .setBandwidth(0L).build();
        AudioTrack track = utils.buildAudioTrack(backupOnly, AudioKind.DOLBY);
        assertEquals(30250, track.id);
        assertEquals(AudioKind.DOLBY, track.kind);
        assertEquals(Collections.singletonList("https://b/dolby"), track.urls);
        assertNull(track.info.bandwidth);
    }
}
