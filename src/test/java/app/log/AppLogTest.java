/*
 * Starts file logging for the application and writes one warning with a unique marker through
 * AppLog. It then polls the log directory until a log file holds a line with the warning level
 * part that ends in the tag and the marker. Polling is used because nothing here shows the line is
 * written before warn returns.
 */
package app.log;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import blbl.cat3399.BlblApp;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppLogTest {

    @Test
    public void aLineReachesTheLogFileOnceLogDirIsSet() throws Exception {
        // startFileLog sets up the log directory, and getLogDir, read after it, must not be null.
        BlblApp.startFileLog(RuntimeEnvironment.getApplication());
        File dir = AppLog.INSTANCE.getLogDir();
        assertNotNull(dir);

        // nanoTime makes the marker unique, so a line left by an earlier run cannot satisfy the
        // check.
        String marker = "marker-" + System.nanoTime();
        AppLog.warn("AppLogTest", marker, null);

        // The line must contain " W [" and end with "] AppLogTest: " plus the marker, so both the
        // level and the tag-and-message ending are checked.
        assertTrue("no log file in " + dir + " has the line", waitForLine(dir, " W [", "] AppLogTest: " + marker));
    }

    /** Waits up to 10 s for a line of a log file in dir that holds both parts. */
    private static boolean waitForLine(File dir, String levelPart, String messagePart) throws Exception {
        long deadline = System.currentTimeMillis() + 10_000L;
        while (System.currentTimeMillis() < deadline) {
            File[] files = dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    // Skips any file the app's filter does not treat as a log file.
                    if (!LogFileFilter.INSTANCE.isLogFile(file)) {
                        continue;
                    }
                    // Each pass rereads the whole file and splits it on newlines, so a line
                    // written since the last pass is found.
                    for (String line : new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).split("\n")) {
                        if (line.contains(levelPart) && line.endsWith(messagePart)) {
                            return true;
                        }
                    }
                }
            }
            Thread.sleep(50L);
        }
        return false;
    }
}
