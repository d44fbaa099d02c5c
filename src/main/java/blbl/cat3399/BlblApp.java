/*
 * Runs once per process at start: it stores the Application in instance for code that has no
 * Context, starts the file log, and then initialises AppSession with this context. startFileLog is
 * public and static; its started flag keeps any later call from launching a second writer.
 */
package blbl.cat3399;

import android.app.Application;
import android.content.Context;

import app.keys.AppSession;
import app.log.AppLog;
import app.log.LogTrimContinuation;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * The Application: keeps the instance for code without a Context, starts the file log and sets
 * up the session.
 */
public final class BlblApp extends Application {
    public static BlblApp instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        startFileLog(this);
        AppSession.init(this);
    }

    /**
     * Points AppLog at its directory and starts the loop that writes queued lines to a new
     * file there, named by the start time. Only the first call in a process does anything, so
     * logDir always names the directory of the file being written.
     */
    public static void startFileLog(Context context) {
        File dir = AppLog.logDirectory(context);
        // If the directory can't be made, the method returns before it touches the started flag,
        // so a later call can still start the log.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return;
        }
        if (!AppLog.INSTANCE.getStarted().compareAndSet(false, true)) {
            return;
        }
        AppLog.INSTANCE.setArchiveDir(dir);
        AppLog.INSTANCE.setLogDir(dir);
        // Locale.US keeps the stamp in ASCII digits under any device locale, and this pattern
        // makes the file names sort in start-time order.
        String stamp = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(new Date());
        File file = new File(dir, "app-" + stamp + ".log");
        LogTrimContinuation writer = new LogTrimContinuation(file);
        // launch returns at once; the writer runs in AppLog's log scope, and the lambda only
        // passes the continuation on to writer.
        BuildersKt.launch(AppLog.INSTANCE.getLogScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> writer.invoke(continuation));
    }
}
