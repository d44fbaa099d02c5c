/*
 * Measures download throughput from byte counts and shows it as text in a player overlay panel.
 * addBytes adds bytes to a shared SpeedSample under its lock and publishes a bytes-per-second
 * figure once a window of at least 800 ms has passed. updateDisplay reads that figure, formats it
 * with B/KB/MB/GB units and writes it to the binding. start marks the tracker running and can
 * clear the sample; reset and stop cancel the pending delay job, clear all state and restore the
 * placeholder text. A speed is shown only when the network type provider returns 2, and only once
 * one refresh interval has passed since the later of the first-seen time and the recorded pause
 * end.
 */
package app.player;

import android.content.Context;

import androidx.lifecycle.LifecycleCoroutineScope;
import app.coroutines.CoroutineRunner;
import app.coroutine.CoroutineUtils;
import blbl.cat3399.R;
import blbl.cat3399.feature.live.PlayerControlsBinding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

import java.util.Arrays;
import java.util.Locale;

public final class DownloadSpeedTracker {

    public final Context context;
    /**
     * Returns the current controls binding or null; every UI update here checks for null first and
     * is skipped when there is no binding.
     */
    public final Function0 bindingProvider;
    public final CoroutineScope scope;
    /**
     * Returns a boxed Integer or null; only the value 2 lets updateDisplay show a speed, and any
     * other value makes it reset the tracker.
     */
    public final Function0 networkTypeProvider;
    /**
     * Fixed at 1000 ms: the time that must pass after the baseline before a speed is shown, and
     * the source of the delay given to the launched job.
     */
    public final long refreshIntervalMs;
    /**
     * start, addBytes and reset write its fields only while holding its monitor.
     */
    public final SpeedSample speedSample;

    /**
     * Pending delayed refresh launched by updateDisplay; reset and the pause and display branches
     * cancel it and set it to null.
     */
    public Job job;
    /**
     * Elapsed-realtime time from which the first refresh interval is counted; 0 means unset, and
     * start or updateDisplay fill it in when needed.
     */
    public long firstSeenTime;
    /**
     * Volatile so that a running flag set by start or reset on one thread is seen by addBytes on
     * another; while false, every byte report is dropped.
     */
    public volatile boolean running;
    /**
     * While positive and still in the future, updateDisplay shows only the placeholder with the
     * panel hidden; once it has passed, updateDisplay clears it.
     */
    public long pauseUntil;
    /**
     * Largest pause end recorded; the refresh interval is counted from the later of this and
     * firstSeenTime, so a pause delays when the speed first appears.
     */
    public long pauseUntilMax;

    public DownloadSpeedTracker(
            Context context,
            Function0 bindingProvider,
            LifecycleCoroutineScope scope,
            Function0 networkTypeProvider
    ) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.bindingProvider = bindingProvider;
        this.scope = scope;
        this.networkTypeProvider = networkTypeProvider;
        this.refreshIntervalMs = 1000L;
        this.speedSample = new SpeedSample();
    }

    /**
     * Keeps any existing firstSeenTime, so calling start again does not delay the first display.
     * Sets running before rendering so addBytes begins accepting bytes.
     */
    public static void start(DownloadSpeedTracker tracker, boolean reset) {
        long now = android.os.SystemClock.elapsedRealtime();
        if (tracker.firstSeenTime <= 0L) tracker.firstSeenTime = now;
        if (reset) {
            SpeedSample sample = tracker.speedSample;
            synchronized (sample) {
                sample.bytesAccum = 0L;
                sample.windowStart = 0L;
                sample.speed = null;
                sample.updatedAt = 0L;
            }
        }
        tracker.running = true;
        tracker.updateDisplay();
    }

    public final void addBytes(long bytes) {
        if (!this.running) return;
        SpeedSample sample = this.speedSample;
        long now = android.os.SystemClock.elapsedRealtime();
        synchronized (sample) {
            // A count of zero or less is dropped before it can open a window.
            if (bytes <= 0) return;
            // The first positive count opens the window at the current time.
            if (sample.windowStart <= 0) sample.windowStart = now;
            sample.bytesAccum += bytes;
            long elapsed = now - sample.windowStart;
            // Speed is averaged over windows of at least 800 ms
            if (elapsed < 800) return;
            // Bytes per second, e.g. 600000 bytes over 1200 ms gives 600000*1000/1200 = 500000;
            // the window then restarts at now with an empty accumulator.
            long speed = (sample.bytesAccum * 1000 / CoroutineUtils.coerceAtLeast(elapsed, 1L));
            sample.speed = CoroutineUtils.coerceAtLeast(speed, 0L);
            sample.updatedAt = now;
            sample.bytesAccum = 0L;
            sample.windowStart = now;
        }
    }

    /** Buffering is over: the tracking stops and the speed shown clears. */
    public final void stop() {
        reset();
    }

    /**
     * Returns the tracker to its starting state: cancels the job, clears the timestamps, pause
     * markers and sample, and sets running to false so addBytes ignores bytes until start is
     * called. With a binding, the panel is set to GONE (8) and the placeholder text is restored.
     */
    public final void reset() {
        Job j = this.job;
        if (j != null) {
            j.cancel(null);
        }
        this.job = null;
        this.firstSeenTime = 0L;
        this.running = false;
        SpeedSample sample = this.speedSample;
        synchronized (sample) {
            sample.bytesAccum = 0L;
            sample.windowStart = 0L;
            sample.speed = null;
            sample.updatedAt = 0L;
        }
        this.pauseUntil = 0L;
        pauseUntilMax = 0L;
        PlayerControlsBinding b = (PlayerControlsBinding) this.bindingProvider.invoke();
        if (b == null) return;
        b.gesturePanel.setVisibility(8);
        b.overlayText00.setText(this.context.getString(R.string.buffer_speed_placeholder));
    }

    /**
     * While a pause is in effect, shows the placeholder with the panel hidden. On a network type
     * other than 2, resets the tracker. Otherwise it waits out the rest of the refresh interval
     * with a delayed coroutine, and once the interval has passed it shows the latest sample that
     * is still fresh.
     */
    public final void updateDisplay() {
        PlayerControlsBinding b = (PlayerControlsBinding) this.bindingProvider.invoke();
        if (b == null) return;
        long now = android.os.SystemClock.elapsedRealtime();
        Integer networkType = (Integer) this.networkTypeProvider.invoke();
        boolean showMobileSpeed = networkType != null && networkType.intValue() == 2;
        long pause = this.pauseUntil;
        if (pause > 0 && now < pause) {
            Job j = this.job;
            if (j != null) {
                j.cancel(null);
            }
            this.job = null;
            if (b.gesturePanel.getVisibility() != 8) {
                b.gesturePanel.setVisibility(8);
            }
            b.overlayText00.setText(this.context.getString(R.string.buffer_speed_placeholder));
            // The pause end is kept as a lower bound for the baseline only on network type 2.
            if (showMobileSpeed && this.pauseUntilMax < pause) {
                this.pauseUntilMax = pause;
            }
            return;
        }
        if (!showMobileSpeed) {
            reset();
            return;
        }
        // The pause has expired and is cleared; pauseUntilMax still holds it for the baseline.
        if (pause > 0) {
            this.pauseUntil = 0L;
        }
        if (this.firstSeenTime <= 0L) this.firstSeenTime = now;
        long baseline = this.firstSeenTime;
        Long extra = this.pauseUntilMax > 0L ? this.pauseUntilMax : null;
        if (extra != null) {
            long extraVal = extra.longValue();
            baseline = Math.max(baseline, extraVal);
        }
        // Time left in the interval, e.g. baseline 10000 and now 10300 give 1000 - 300 = 700 ms.
        long delay = this.refreshIntervalMs - (now - baseline);
        if (delay > 0) {
            if (b.gesturePanel.getVisibility() != 0) {
                b.gesturePanel.setVisibility(8);
            }
            b.overlayText00.setText(this.context.getString(R.string.buffer_speed_placeholder));
            Job j = this.job;
            boolean jobAlive = j != null && j.isActive();
            // Only one delay job runs at a time; a job that is still active is left to fire rather
            // than replaced.
            if (!jobAlive) {
                this.job = CoroutineRunner.launch(scope, null, new SpeedDisplayDelay(delay, this, null), 3);
            }
        } else {
            // The interval has passed, so any waiting job is no longer needed.
            Job j = this.job;
            if (j != null) {
                j.cancel(null);
            }
            this.job = null;
            SpeedSample sample = this.speedSample;
            Long speedVal = sample.speed;
            Long validSpeed = null;
            // Samples older than two seconds are not shown
            if (speedVal != null) {
                long age = now - sample.updatedAt;
                if (age <= 2000L) {
                    validSpeed = speedVal;
                }
            }
            String speedText;
            if (validSpeed != null) {
                // A zero speed counts as no sample and shows the placeholder.
                Long positive = validSpeed.longValue() > 0L ? validSpeed : null;
                if (positive != null) {
                    long speed = positive.longValue();
                    long clamped = (CoroutineUtils.coerceAtLeast(speed, 0L));
                    long bytes = clamped;
                    String sizeText;
                    // Units step by 1024, e.g. 1536000 B/s is 1500.0 KB, which reaches 1024 and
                    // becomes 1.5MB; Locale.US keeps the decimal point a dot.
                    if (bytes < 1024) {
                        sizeText = bytes + "B";
                    } else {
                        long kb = 1024L;
                        double kbVal = (double) bytes / (double) kb;
                        if (kbVal < 1024.0) {
                            sizeText = String.format(Locale.US, "%.1fKB", Arrays.copyOf(new Object[]{kbVal}, 1));
                        } else {
                            double mbVal = kbVal / 1024.0;
                            if (mbVal < 1024.0) {
                                sizeText = String.format(Locale.US, "%.1fMB", Arrays.copyOf(new Object[]{mbVal}, 1));
                            } else {
                                double gbVal = mbVal / 1024.0;
                                sizeText = String.format(Locale.US, "%.2fGB", Arrays.copyOf(new Object[]{gbVal}, 1));
                            }
                        }
                    }
                    // The formatted size is inserted into the prefix string resource.
                    speedText = this.context.getString(R.string.buffer_speed_prefix, sizeText);
                } else {
                    speedText = null;
                }
            } else {
                speedText = null;
            }
            String finalText = speedText != null ? speedText : this.context.getString(R.string.buffer_speed_placeholder);
            Intrinsics.checkNotNull(finalText);
            b.overlayText00.setText(finalText);
            // The panel is made visible only here, once the interval has passed.
            if (b.gesturePanel.getVisibility() != 0) {
                b.gesturePanel.setVisibility(0);
            }
        }
    }
}
