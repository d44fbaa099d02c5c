/*
 * Guards exits with a second press. A press more than 2500 ms after the last prompt shows the exit
 * hint as a toast, runs the callback and returns false. A press within 2500 ms, or a call with
 * confirm false, returns true.
 */
package app.actions;

import android.content.Context;
import android.os.SystemClock;

import kotlin.jvm.functions.Function0;

public final class ExitConfirm {
    public final Context context;
    public final Function0 callback;
    public long lastPromptTime;
    public final String exitHint;

    public ExitConfirm(Context context, Function0 exit) {
        this.context = context;
        this.exitHint = "再按一次退出播放器";
        this.callback = exit;
    }

    public final boolean confirmExit(boolean confirm) {
        if (!confirm) return true;

        long now = SystemClock.uptimeMillis();
        if (now - lastPromptTime <= 2500L) return true;

        lastPromptTime = now;
        ToastHelper.showToast(context, exitHint);
        callback.invoke();
        return false;
    }
}
