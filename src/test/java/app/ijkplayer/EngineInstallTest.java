/*
 * Runs InstallStampTask for the ijkplayer engine twice against the stub server's archive. The
 * first run downloads and unpacks the archive and writes a stamp file beside the install root. It
 * reports states in order: an initial state, then download progress ending at 100 percent, then
 * installing. The second run returns the same root and reports no state, so an existing stamp
 * skips the download.
 */
package app.ijkplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServerRule;

/** The native engine's download and install against the stand-in's engine archive. */
@RunWith(RobolectricTestRunner.class)
public class EngineInstallTest {
    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void downloadsUnpacksAndStampsTheEngineOnceThenKeepsIt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        List<DownloadState> states = new ArrayList<>();
        InstallStampTask task = new InstallStampTask(context, "ijkplayer", states::add);

        // StubServerRule.await runs the suspend invoke to its end and returns its result, the
        // install root directory.
        File root = StubServerRule.await((scope, c) -> task.invoke(scope, c));
        assertTrue(new File(root, "arm64-v8a/libijkplayer.so").isFile());
        // The stamp sits in the root's parent directory and holds the text 4.
        assertEquals("4", new String(Files.readAllBytes(new File(root.getParentFile(), "install_stamp").toPath()), StandardCharsets.UTF_8));
        assertSame(OnNoopClick.INSTANCE, states.get(0));
        // The second-to-last state is the final download update, which must read 100 percent.
        DownloadingState last = (DownloadingState) states.get(states.size() - 2);
        assertEquals(Integer.valueOf(100), last.percent);
        assertSame(InstallingState.INSTANCE, states.get(states.size() - 1));

        // The list is cleared first, so any state found after the second run must have come from
        // that run.
        states.clear();
        assertEquals(root, StubServerRule.await((scope, c) -> task.invoke(scope, c)));
        assertTrue(states.isEmpty());
    }
}
