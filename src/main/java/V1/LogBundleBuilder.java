/*
 * Creates LogBundles that hold the application context, not the caller's, so a bundle kept after
 * an activity ends does not keep that activity alive.
 */
package V1;

import android.content.Context;

/** Builds the log bundle of an export prepared at nowMs under fileName. */
public final class LogBundleBuilder {
    private LogBundleBuilder() {
    }

    public static LogBundle build(Context context, long nowMs, String fileName) {
        return new LogBundle(context.getApplicationContext(), fileName, nowMs);
    }
}
