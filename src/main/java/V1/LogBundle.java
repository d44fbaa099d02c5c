/*
 * Immutable holder of an export's context, archive file name and the nowMs value given when the
 * bundle was built.
 */
package V1;

import android.content.Context;

/** A log bundle to export: the context its log files are read from and the archive's file name. */
public final class LogBundle {
    public final Context context;
    public final String fileName;
    public final long nowMs;

    public LogBundle(Context context, String fileName, long nowMs) {
        this.context = context;
        this.fileName = fileName;
        this.nowMs = nowMs;
    }
}
