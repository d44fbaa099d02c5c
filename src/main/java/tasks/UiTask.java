/*
 * Runnable carrying one ProgressHandle update chosen by kind: 8 passes value as the progress and 9
 * passes it as the message. target and value are cast only when the task runs.
 */
package tasks;

import app.settings.dialog.ProgressHandle;

/**
 * A progress-dialog update reposted to the main thread; kind 8 sets the progress, kind 9 the
 * message.
 */
public final class UiTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object value;

    public UiTask(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 8:
                ((ProgressHandle) this.target).setProgress((Integer) this.value);
                return;
            case 9:
                ((ProgressHandle) this.target).setMessage((String) this.value);
                return;
            default:
                // Other kinds throw here, when the task runs, not in the constructor.
                throw new IllegalArgumentException("UiTask kind " + this.kind);
        }
    }
}
