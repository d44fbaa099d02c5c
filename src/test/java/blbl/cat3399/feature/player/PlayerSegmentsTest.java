/*
 * Checks danmaku and skip segments on PlayerActivity against the StubServerRule server: danmaku
 * reaching the renderer's painter in order, an intro segment offered or auto-skipped according to
 * a preference, a segment submitted from the panel and read back with SponsorSegmentFetchTask, and
 * a marker dragged on the submit timeline. waitFor here pumps both the main looper and the danmaku
 * renderer's action thread, because layout entries are produced on that thread. press sends a full
 * key down/up and drains the main looper, so focus and handler effects land before the next step.
 */
package blbl.cat3399.feature.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import app.feed.FetchResult;
import app.feed.FetchState;
import app.keys.AppSession;
import app.player.BindingHolder;
import app.player.Layout;
import app.player.SponsorSegmentFetchTask;
import app.settings.dialog.PopupOnScreen;
import danmaku.TimeRange;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import layout.LayoutEntry;
import stubs.server.StubServerRule;

/** The player screen's danmaku and skip segments against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PlayerSegmentsTest {
    @Rule
    public final StubServerRule server = new StubServerRule();

    /**
     * Waits only for the source; each test waits for its own later state.
     */
    private static PlayerActivity open(String bvid) throws InterruptedException {
        PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class).putExtra("bvid", bvid).putExtra("cid", -1L)).setup().get();
        waitFor(activity, () -> activity.player.getSource() != null);
        return activity;
    }

    /**
     * Each of up to 200 rounds advances the main looper by 100 ms, runs the tasks due on the
     * renderer's action looper and sleeps 25 ms; on timeout it returns and the assertion fails.
     */
    private static void waitFor(PlayerActivity activity, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            // The action thread's looper is not the main one, so it has to be idled separately, or
            // the painter's entries would never be filled.
            shadowOf(activity.binding.danmakuView.renderer.actionThread.getLooper()).idle();
            Thread.sleep(25);
        }
    }

    private static void press(PlayerActivity activity, int code) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        // Draining after UP makes focus moves and seeks caused by the key visible at once.
        ShadowLooper.idleMainLooper();
    }

    private static List<String> danmakuTexts(PlayerActivity activity) {
        List<String> texts = new ArrayList<>();
        // entries is null before the first layout pass, which gives an empty list; the raw List is
        // cast entry by entry.
        List entries = activity.binding.danmakuView.renderer.painter.entries;
        for (Object entry : entries == null ? new ArrayList<>() : entries) {
            texts.add(((LayoutEntry) entry).item.text);
        }
        return texts;
    }

    @Test
    public void theVideosDanmakuReachTheLayerInTimeOrder() throws Exception {
        PlayerActivity activity = open("BV1st4y1A7a1");

        // Waits for exactly three entries, the number the video's danmaku give.
        waitFor(activity, () -> danmakuTexts(activity).size() == 3);

        // The expected texts are listed in the order of their times, so the assertion checks
        // ordering as well as content.
        assertEquals(List.of("前排", "小心高压", "亮了！"), danmakuTexts(activity));
    }

    @Test
    public void anIntroSegmentIsOfferedByDefaultAndSkippedWhenItsCategoryIsAutoSkipped() throws Exception {
        PlayerActivity offered = open("BV1st4y1A7a1");
        waitFor(offered, () -> offered.binding.segmentSkipButton.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, offered.binding.segmentSkipButton.getVisibility());
        // Still before 8500 ms, the end of the first segment, so it was offered and not skipped.
        assertTrue(offered.player.getCurrentPosition() < 8500L);

        // The preference is written before the second activity opens so that activity reads it at
        // load; "intro" is the category that auto-skips.
        AppSession.requirePrefs().putStringList("player_auto_skip_segment_categories", List.of("intro"));
        PlayerActivity skipped = open("BV1st4y1A7a1");
        waitFor(skipped, () -> skipped.player.getCurrentPosition() >= 8500L);
        // The player should land at the segment end, 8500 ms, within 500 ms.
        assertEquals(8500L, skipped.player.getCurrentPosition(), 500);
    }

    @Test
    public void aSegmentSubmittedFromThePanelComesBackFromTheServer() throws Exception {
        // Out of touch mode so that the timeline can take focus below.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        PlayerActivity activity = open("BV1st4y1A7a2");
        // The panel is opened at 40 s, which is where ok on the timeline marks the start.
        activity.player.seekTo(40_000L);
        activity.binding.btnSponsorSubmit.performClick();
        assertEquals(View.VISIBLE, activity.binding.sponsorSubmitPanel.getVisibility());
        ShadowLooper.idleMainLooper();
        // the timeline takes the focus (left of the upload button); ok on it marks the start where the
        // panel opened, right moves its cursor a seek step (10 s); a card of the strip (one a step) marks the end there
        assertTrue(activity.binding.sponsorSubmitTimeline.requestFocus());
        press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        press(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
        // One seek step after 40 s gives 50 s.
        assertEquals(50_000L, activity.player.getCurrentPosition());
        // Cards are one step apart, so position 6 seeks to 6 * 10 s = 60 s and marks the end
        // there.
        activity.binding.sponsorSubmitThumbnails.findViewHolderForAdapterPosition(6).itemView.performClick();
        assertEquals(60_000L, activity.player.getCurrentPosition());

        activity.binding.btnSponsorSubmitUpload.performClick();
        // Picks the "sponsor" category in the popup, which starts the upload job.
        PopupOnScreen.click(activity, "sponsor");
        // Waits for the upload job to finish, not only to start.
        waitFor(activity, () -> activity.sponsorJob != null && !activity.sponsorJob.isActive());
        // Reads the segments back with a fresh fetch task, run blocking on its suspend invoke, so
        // the check goes through the server and not the activity's state.
        FetchResult read = (FetchResult) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> new SponsorSegmentFetchTask("BV1st4y1A7a2", activity.currentCid).invoke(c));

        assertEquals(FetchState.SUCCESS, read.state);
        assertEquals(40_000L, read.segments.get(0).startMs);
        assertEquals(60_000L, read.segments.get(0).endMs);
        assertEquals("sponsor", read.segments.get(0).category);
        // After a successful upload the editor holds no segments.
        assertTrue(activity.sponsorStore.editor.segments.isEmpty());
    }

    @Test
    public void theStripShowsTheVideoShotsAndAMarkerDraggedOnTheTimelineMovesTheSegmentsEnd() throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        PlayerActivity activity = open("BV1st4y1A7a1");
        // the renderer stand-in draws no frame: the first frame is reported as the renderer would
        activity.firstFrameRendered = true;
        // The strip's cards are opened only after segmentMarkers is set.
        waitFor(activity, () -> activity.segmentMarkers != null);
        activity.binding.btnSponsorSubmit.performClick();
        ShadowLooper.idleMainLooper();
        // Card 1's bitmap is filled in asynchronously from the shots.
        BindingHolder card = (BindingHolder) activity.binding.sponsorSubmitThumbnails.findViewHolderForAdapterPosition(1).itemView;
        waitFor(activity, () -> card.bitmap != null);
        assertNotNull(card.bitmap);
        SponsorSubmitTimelineView timeline = activity.binding.sponsorSubmitTimeline;
        timeline.requestFocus();
        // Ok marks the start, six steps move 60 s, and ok again marks the end, leaving one segment
        // in the draft.
        press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        for (int i = 0; i < 6; i++) {
            press(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
        }
        press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        Layout track = timeline.computeLayout();
        // The touch starts at the marker of pendingTimeMs, so DOWN grabs it.
        float from = timeline.timeToX(activity.sponsorStore.pendingTimeMs, track.startX, track.endX);
        float to = timeline.timeToX(200_000L, track.startX, track.endX);

        // DOWN is at the marker; MOVE and UP are both at 200 s.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            timeline.onTouchEvent(MotionEvent.obtain(0L, 0L, action, action == MotionEvent.ACTION_DOWN ? from : to, track.centerY, 0));
        }

        assertEquals(timeline.xToTimeMs(to), ((TimeRange) activity.sponsorStore.draft.getSegments().get(0)).endMs);
        // The end moved past 150 s, well beyond where the keys left it.
        assertTrue(timeline.xToTimeMs(to) > 150_000L);
    }
}
