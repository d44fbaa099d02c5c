/*
 * Checks that two overlapping NoteImageLoader.load calls for one note id both get the same
 * two-image list. It also checks that the list is then held in NoteImageLoader.loaded.
 * StubServerRule keeps the stub server up for the test, and the main looper is pumped until both
 * callbacks have fired.
 */
package app.noteimage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.notes.NoteImageLoader;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServerRule;

/** A note's pictures load once; a caller asking while they load gets them too. */
@RunWith(RobolectricTestRunner.class)
public class NoteImageLoadTest {
    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void callersOfANoteThatLoadsShareOneLoad() throws Exception {
        List<Object> results = new ArrayList<>();
        // Both calls go out back to back, before the main looper has run once, which is the
        // overlap the test needs.
        NoteImageLoader.load(9001L, images -> results.add(images));
        NoteImageLoader.load(9001L, images -> results.add(images));
        // Polls for up to ten seconds. Each round runs 50 ms of queued main-looper work, then
        // sleeps 20 ms of real time so background work can finish.
        long end = System.currentTimeMillis() + 10_000;
        while (results.size() < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertEquals(2, results.size());
        assertEquals(2, ((List<?>) results.get(0)).size());
        assertEquals(results.get(0), results.get(1));
        // Removing the entry checks the stored two-image list and clears the static map, which
        // would otherwise outlive this test.
        assertEquals(2, ((List<?>) NoteImageLoader.loaded.remove(9001L)).size());
    }
}
