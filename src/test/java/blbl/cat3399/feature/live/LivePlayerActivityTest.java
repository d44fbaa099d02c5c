package blbl.cat3399.feature.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServerRule;

/** The live room player against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LivePlayerActivityTest {
    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void opensTheRoomShowsItsInfoAndPlaysItsFirstLine() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LivePlayerActivity.class)
                .putExtra("room_id", 30001L).putExtra("title", "旧标题").putExtra("uname", "");
        LivePlayerActivity activity = Robolectric.buildActivity(LivePlayerActivity.class, intent).setup().get();

        long end = System.currentTimeMillis() + 10_000;
        while (activity.playUrl == null || activity.binding.infoText.getText().toString().startsWith("旧标题")) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(activity.binding.infoText.getText().toString().startsWith("直播修老彩电：通电试机"));
        assertNotNull(activity.player.getSource());
    }
}
