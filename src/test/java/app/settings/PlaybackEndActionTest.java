/*
 * Checks how PlaybackEndAction turns a stored code into a known code and into a label.
 * normalizeAction trims the code and maps anything it does not recognize to none, including empty,
 * null and a different case. labelFor then labels the normalized code.
 */
package app.settings;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PlaybackEndActionTest {
    @Test
    public void storedCodesAreTrimmedAndUnknownOnesMeanDoNothing() {
        assertEquals("loop_one", PlaybackEndAction.normalizeAction(" loop_one "));
        assertEquals("parts_list_then_recommend", PlaybackEndAction.normalizeAction("parts_list_then_recommend"));
        // Case matters here: "EXIT" falls back to none, even though " exit" is known once it is
        // trimmed, as the label test below shows.
        assertEquals("none", PlaybackEndAction.normalizeAction("EXIT"));
        assertEquals("none", PlaybackEndAction.normalizeAction(""));
        assertEquals("none", PlaybackEndAction.normalizeAction(null));
    }

    @Test
    public void labelsFollowTheNormalizedCode() {
        assertEquals("退出播放器", PlaybackEndAction.labelFor(" exit"));
        assertEquals("播放完合集/分P后播放推荐视频", PlaybackEndAction.labelFor("parts_list_then_recommend"));
        assertEquals("什么都不做", PlaybackEndAction.labelFor("shuffle"));
    }
}
