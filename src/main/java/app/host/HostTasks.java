/*
 * Wraps Activity.runOnUiThread with a finishing check.
 */
package app.host;

import android.app.Activity;

import kotlin.jvm.functions.Function0;

/** Runs a task for an activity on its UI thread, unless the activity is already finishing. */
public final class HostTasks {
    private HostTasks() {
    }

    public static void run(Activity activity, Function0<?> task) {
        activity.runOnUiThread(() -> {
            // isFinishing is checked when the task runs, not when it is queued, so an activity
            // that starts finishing in between skips the task.
            if (!activity.isFinishing()) {
                task.invoke();
            }
        });
    }
}
