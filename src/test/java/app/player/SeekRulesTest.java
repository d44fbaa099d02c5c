/*
 * Exercises the seek-preview TokenFetcher and the MarkerTimeline used to mark segments.
 * TokenFetcher maps a playback time in milliseconds to a frame index over a list of times in
 * seconds, then cuts that frame from a sheet of cols by rows cells. MarkerTimeline keeps START and
 * END markers at least half a second apart, clamps them to the duration, sorts them and pairs them
 * into ranges.
 */
package app.player;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Color;

import app.cache.PlayerSource;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.List;

import danmaku.TimeRange;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import model.ImageIndexPage;
import model.ImageIndexRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The seek preview's frame for a time and its cut out of a sheet, and the segment-submit marker timeline. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SeekRulesTest {
    /**
     * Builds the fetcher from an ImageIndexPage whose times are seconds and whose sheet URL list
     * holds one null per sheet. The sheet bytes are passed separately, indexed like those URLs, so
     * a null entry stands for a sheet that has no image.
     */
    private static TokenFetcher shot(List<Integer> times, int cols, int rows, byte[]... sheets) {
        return new TokenFetcher(new ImageIndexPage(new ImageIndexRequest("BV1", 1L), null, cols, rows, 0, 0,
                Arrays.asList(new String[sheets.length]), times), Arrays.asList(sheets));
    }

    @Test
    public void theFrameOfATimeIsTheLastOneNotAfterIt() {
        // Times 0, 4, 8, 12 and 16 s: 7999 ms is still before 8 s, so it gives frame 1, and a
        // negative time gives frame 0. At 60 s the answer would be frame 4, but two sheets of 2 by
        // 1 cells hold only frames 0 to 3.
        TokenFetcher shot = shot(Arrays.asList(0, 4, 8, 12, 16), 2, 1, new byte[1], new byte[1]);
        assertEquals(Integer.valueOf(0), shot.frameAt(-5L));
        assertEquals(Integer.valueOf(1), shot.frameAt(7_999L));
        assertEquals(Integer.valueOf(2), shot.frameAt(8_000L));
        // five times but two sheets of two frames: the last frame there is
        assertEquals(Integer.valueOf(3), shot.frameAt(60_000L));
        // A page with no times list yields null rather than a frame.
        assertNull(shot(null, 2, 1, new byte[1]).frameAt(1_000L));
    }

    @Test
    public void aFrameIsCutFromItsSheetsCellAndAFrameOfAMissingSheetIsNone() throws Exception {
        // one sheet of 2 by 2 frames, each a colour; sheet 1 is missing
        Bitmap sheet = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        // Fills each 10 by 5 quadrant of the 20 by 10 sheet. Cell i sits at column i % 2 and row i
        // / 2, so frame 2 is the lower-left cell, blue.
        int[] colours = {Color.RED, Color.GREEN, Color.BLUE, Color.WHITE};
        for (int i = 0; i < 4; i++) {
            for (int x = 0; x < 10; x++) {
                for (int y = 0; y < 5; y++) {
                    sheet.setPixel(i % 2 * 10 + x, i / 2 * 5 + y, colours[i]);
                }
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // Encoded to PNG because the fetcher is given sheet bytes, not a Bitmap.
        sheet.compress(Bitmap.CompressFormat.PNG, 100, png);
        // Eight times on 2 by 2 sheets put frames 0 to 3 on sheet 0 and frames 4 to 7 on sheet 1,
        // whose bytes are null.
        TokenFetcher shot = shot(Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7), 2, 2, png.toByteArray(), null);
        PlayerSource cache = new PlayerSource();

        int[] got = new int[3];
        int[] frames = {2, 1, 3};
        for (int i = 0; i < frames.length; i++) {
            int index = frames[i];
            // fetch is a suspend function, so runBlocking drives it from Java. Pixel (5, 2) is the
            // middle of a 10 by 5 frame.
            Bitmap frame = (Bitmap) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> shot.fetch(index, cache, c));
            assertEquals(10, frame.getWidth());
            got[i] = frame.getPixel(5, 2);
        }
        assertArrayEquals(new int[] {Color.BLUE, Color.GREEN, Color.WHITE}, got);
        // Frame 5 lies on the null sheet, so fetch gives null instead of throwing.
        assertNull(BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> shot.fetch(5, cache, c)));
    }

    @Test
    public void markersKeepHalfASecondBetweenStartAndEndWithinTheDuration() {
        MarkerTimeline timeline = new MarkerTimeline();
        timeline.items.add(new SegmentEntry(1L, 7L, SegmentKind.START, 1_000L));
        timeline.items.add(new SegmentEntry(2L, 7L, SegmentKind.END, 3_000L));

        // An END asked at 1.2 s is held at START plus 0.5 s, which is 1.5 s.
        timeline.adjustMarkerTime(2L, 1_200L, 10_000L);
        assertEquals(1_500L, timeline.findById(2L).time);
        // START asked at 2 s would pass END minus 0.5 s, so it is held at 1 s.
        timeline.adjustMarkerTime(1L, 2_000L, 10_000L);
        assertEquals(1_000L, timeline.findById(1L).time);
        // A time past the 10 s duration is clamped to the duration.
        timeline.adjustMarkerTime(2L, 99_000L, 10_000L);
        assertEquals(10_000L, timeline.findById(2L).time);

        // a START and an END at one time sort START first
        timeline.items.add(new SegmentEntry(3L, 8L, SegmentKind.END, 1_000L));
        // Marker 3, an END at 1 s, ties with marker 1, a START at 1 s, and sorts after it. Marker
        // 2 at 10 s comes last.
        List<?> sorted = timeline.getSortedItems();
        assertEquals(Arrays.asList(1L, 3L, 2L), Arrays.asList(((SegmentEntry) sorted.get(0)).id, ((SegmentEntry) sorted.get(1)).id, ((SegmentEntry) sorted.get(2)).id));
        assertEquals(1, timeline.getLongGapRanges().size());
        timeline.removeLongGapGroups();
        assertEquals(1, timeline.items.size());
    }

    @Test
    public void anEndMarkedBeforeItsStartSwapsThemAndStaysHalfASecondAfter() {
        MarkerTimeline timeline = new MarkerTimeline();
        // mark takes taps in turn. The tap at 30 s opens a pair and the tap at 10 s closes it
        // earlier, so the pair becomes 10 to 30 s.
        timeline.mark(30_000L, 60_000L);
        timeline.mark(10_000L, 60_000L);
        timeline.mark(50_000L, 60_000L);
        // The END tapped at 50.2 s is within half a second of the START at 50 s, so it is pushed
        // to 50.5 s.
        timeline.mark(50_200L, 60_000L);
        List<?> ranges = timeline.getSegments();
        assertEquals(10_000L, ((TimeRange) ranges.get(0)).startMs);
        assertEquals(30_000L, ((TimeRange) ranges.get(0)).endMs);
        assertEquals(50_500L, ((TimeRange) ranges.get(1)).endMs);
    }
}
