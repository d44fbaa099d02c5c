/*
 * Logs timing steps for one trace under the "Player" tag, using the monotonic
 * SystemClock.elapsedRealtime. Each step prints the time since the timer was created and the time
 * since the previous step. lastTimeMs moves forward on every call without locking, so the deltas
 * are meaningful only when one caller logs steps in order. The other methods all forward to
 * logStep(step, extra).
 */
package app.player;

import android.os.SystemClock;

import app.log.AppLog;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class TraceTimer {
    public final String traceId;
    public final long startTimeMs;
    public long lastTimeMs;

    public TraceTimer(String traceId) {
        this.traceId = traceId;
        this.startTimeMs = SystemClock.elapsedRealtime();
        this.lastTimeMs = this.startTimeMs;
    }

    public final void logStep(String step, String extra) {
        Intrinsics.checkNotNullParameter(extra, "extra");
        long now = SystemClock.elapsedRealtime();
        // Example: a timer created at 1000, with its last step at 1200 and now at 1500, prints
        // "+500ms (+300ms)".
        long sinceStart = now - this.startTimeMs;
        long sinceLast = now - this.lastTimeMs;
        this.lastTimeMs = now;
        // A blank extra adds nothing, so the line has no trailing space.
        String suffix = StringsKt.isBlank(extra) ? "" : " ".concat(extra);
        AppLog appLog = AppLog.instance;
        StringBuilder builder = new StringBuilder("traceId=");
        builder.append(this.traceId);
        builder.append(" +");
        builder.append(sinceStart);
        builder.append("ms (+");
        builder.append(sinceLast);
        builder.append("ms) ");
        builder.append(step);
        builder.append(suffix);
        AppLog.info("Player", builder.toString(), null);
    }

    public static void logMessage(TraceTimer timer, String step) {
        timer.logStep(step, "");
    }

    /** The step form without details. */
    public final void logStep(String step) {
        logStep(step, "");
    }

    /** The names the playback loaders log a step under. */
    public final void log(String step, String extra) {
        logStep(step, extra);
    }

    public final void event(String step, String extra) {
        logStep(step, extra);
    }
}
