/*
 * Drives LivePlayerActivity under Robolectric with StubServerRule's server behind it, building one
 * activity per test from an Intent that carries room_id. Most tests then poll in the same way:
 * they advance the paused main looper's clock, sleep the real thread so work off the main thread
 * can land, and fail once ten wall-clock seconds pass. The checks read the activity's own fields
 * (binding, player, playUrl, progressState, superChatOverlay, liveChat) and not only its views, so
 * renaming those fields breaks these tests. The chat test starts its own server chain and points
 * the app's API base URL at it before it opens the room.
 */
package blbl.cat3399.feature.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.media3.datasource.ByteArrayDataSource;
import androidx.media3.datasource.DataSpec;

import app.category2.EngineSwitchHandler;
import app.category2.PlayerEventHandler;
import app.ijkplayer.HostTrackingTransferListener;
import app.ijkplayer.HttpStatsRecorder;
import app.ijkplayer.IjkPlayerCore;
import app.ijkplayer.PlayerKind;
import app.player.PlaybackConfig;
import app.player.SettingItem;

import app.feed.card.LiveSuperChat;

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
        // The intent starts with an old title and an empty uname, so the loop below can tell when
        // the room's own info has replaced them.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LivePlayerActivity.class)
                .putExtra("room_id", 30001L).putExtra("title", "旧标题").putExtra("uname", "");
        LivePlayerActivity activity = Robolectric.buildActivity(LivePlayerActivity.class, intent).setup().get();

        // The loop waits for both the play URL and the new info line, because either one could
        // arrive before the other.
        long end = System.currentTimeMillis() + 10_000;
        while (activity.playUrl == null || activity.binding.infoText.getText().toString().startsWith("旧标题")) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // idleFor moves the main looper's fake clock 50 ms ahead and runs the tasks that fall
            // due; the real 20 ms sleep gives threads off the main thread time to finish their
            // requests.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(activity.binding.infoText.getText().toString().startsWith("直播修老彩电：通电试机"));
        // A non-null source shows that the URL reached the player and not just the playUrl field.
        assertNotNull(activity.player.getSource());
    }

    @Test
    public void theDebugSettingShowsTheStatsOverlay() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LivePlayerActivity.class).putExtra("room_id", 30001L);
        LivePlayerActivity activity = Robolectric.buildActivity(LivePlayerActivity.class, intent).setup().get();
        // The side panel's "调试信息" row.
        new PlayerEventHandler(activity, 5).invoke(new SettingItem("debug_info", "调试信息", "关"));

        long end = System.currentTimeMillis() + 10_000;
        // The overlay text gains "pos=" only once stats are written into it, so this loop polls in
        // 100 ms steps of fake time until that happens.
        while (!activity.binding.overlayText01.getText().toString().contains("pos=")) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertEquals(View.VISIBLE, activity.binding.overlayText01.getVisibility());
        // The room id in the overlay shows that the stats belong to the room that was opened.
        assertTrue(activity.binding.overlayText01.getText().toString().contains("room=30001"));
    }

    @Test
    public void switchingToTheNativeEngineReopensTheRoomWithIt() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LivePlayerActivity.class).putExtra("room_id", 30001L);
        LivePlayerActivity activity = Robolectric.buildActivity(LivePlayerActivity.class, intent).setup().get();
        // The engine dialog's answer: option 1 is IjkPlayer.
        new EngineSwitchHandler(0, PlayerKind.ExoPlayer, activity).j(1, null);
        shadowOf(Looper.getMainLooper()).idle();
        // The started intent is what a real restart would receive, so the reopened screen is built
        // from it instead of from a fresh intent.
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertTrue(activity.isFinishing());

        // This is a second activity. Its own wait loop is needed because it loads the room again
        // from the start.
        LivePlayerActivity reopened = Robolectric.buildActivity(LivePlayerActivity.class, restart).setup().get();
        long end = System.currentTimeMillis() + 10_000;
        while (reopened.playUrl == null) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // The instanceof check shows that the restart intent carried the engine choice into the
        // new screen.
        assertTrue(reopened.player instanceof IjkPlayerCore);
        assertNotNull(reopened.player.getSource());
    }

    @Test
    public void theHostOfAnOpenedStreamRequestIsKeptForTheStats() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LivePlayerActivity.class).putExtra("room_id", 30001L);
        LivePlayerActivity activity = Robolectric.buildActivity(LivePlayerActivity.class, intent).setup().get();
        // The cast holds only while the activity's player is an HttpStatsRecorder; with any other
        // player type it throws ClassCastException before the listener is built.
        HostTrackingTransferListener listener = new HostTrackingTransferListener((HttpStatsRecorder) activity.player, PlaybackConfig.MAIN);
        // The mixed-case host in the URI and the lowercase value expected below show that the host
        // is stored lowercased: "Live-Edge.test" becomes "live-edge.test". The final true is the
        // isNetwork flag of onTransferStart.
        listener.onTransferStart(new ByteArrayDataSource(new byte[1]), new DataSpec(Uri.parse("http://Live-Edge.test/a.flv")), true);
        assertEquals("live-edge.test", activity.progressState.host);
    }

    @Test
    public void theRoomsSuperChatsShowOldestFirst() throws Exception {
        // This test opens room 30002, not 30001, and it is the room whose super chats the queue
        // assertions below expect.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LivePlayerActivity.class).putExtra("room_id", 30002L);
        LivePlayerActivity activity = Robolectric.buildActivity(LivePlayerActivity.class, intent).setup().get();

        long end = System.currentTimeMillis() + 10_000;
        // current stays null until the overlay's queue has taken its first super chat, so the test
        // waits for that.
        while (activity.superChatOverlay.queue.current == null) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // Oldest first means the earliest super chat is current and the other one waits in
        // pending. A pending size of 1 means the room has two super chats in all.
        assertEquals("今晚吃什么", ((LiveSuperChat) activity.superChatOverlay.queue.current).message);
        assertEquals(1, activity.superChatOverlay.queue.pending.size());
    }
    @Test
    public void theRoomShowsTheChatLinesAndSuperChatsItsChatSocketSends() throws Exception {
        // As in a run: the chat socket is reached through the stand-in's one front port.
        stubs.server.StubServer stub = new stubs.server.StubServer(0).start();
        // The gRPC server is built on top of the stub, and the front takes both. Port 0 lets each
        // server bind any free port, and the front reports its own port through baseUrl().
        stubs.server.PlayUrlGrpcServer grpc = new stubs.server.PlayUrlGrpcServer(stub).start();
        stubs.server.StubFront front = new stubs.server.StubFront(0, stub, grpc).start();
        // The base URL must be set before the activity is built, so that every call the room
        // makes, the chat socket included, goes through the front.
        app.keys.AppSession.prefs.setApiBaseUrl(front.baseUrl());
        // The finally block stops the three servers in the reverse order of their start, even when
        // showsTheChat fails, so no port stays bound after the test.
        try {
            showsTheChat();
        } finally {
            front.stop();
            grpc.stop();
            stub.stop();
        }
    }

    private void showsTheChat() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LivePlayerActivity.class).putExtra("room_id", 30001L);
        LivePlayerActivity activity = Robolectric.buildActivity(LivePlayerActivity.class, intent).setup().get();
        // The painter behind the danmaku view holds the laid-out chat lines; hasLine searches it.
        chat.ui.ChatEntryMap layer = activity.binding.danmakuView.renderer.painter;

        long end = System.currentTimeMillis() + 10_000;
        // Chat lines and super chats arrive independently over the socket, so the loop waits until
        // both are present.
        while (!hasLine(layer, "老彩电还能修好吗") || activity.superChatOverlay.queue.current == null) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertEquals("加油修好它", ((LiveSuperChat) activity.superChatOverlay.queue.current).message);
        // A non-null socket shows that the chat reached the screen through liveChat's connection.
        assertNotNull(activity.liveChat.socket);
    }

    private static boolean hasLine(chat.ui.ChatEntryMap layer, String text) {
        // The entries are read while holding layer.lock, so the list is never iterated while
        // another holder of that lock is changing it.
        synchronized (layer.lock) {
            for (Object entry : layer.entries) {
                // Every entry is cast to layout.LayoutEntry, and any other type throws
                // ClassCastException. The match is exact text equality, so a line with a null text
                // never matches.
                if (text.equals(((layout.LayoutEntry) entry).item.text)) return true;
            }
            return false;
        }
    }
}
