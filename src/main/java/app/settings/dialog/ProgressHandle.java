/*
 * Wraps a DialogHandle together with its message TextView and progress bar, so callers can update
 * both from any thread. Updates made on the main thread apply at once, but only while the dialog
 * is showing. Updates from other threads are posted to DialogHelper.mainHandler as UiTask
 * runnables carrying this handle and the value. isShowing and dismiss forward to the wrapped
 * handle.
 */
package app.settings.dialog;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import coroutines.CoroutineUtils;
import kotlin.jvm.internal.Intrinsics;
import tasks.UiTask;

public final class ProgressHandle implements DialogHandle {
    public final DialogHandle dialog;
    public final TextView messageView;
    public final LinearProgressIndicator progressBar;

    public ProgressHandle(DialogHandle popupHandle, TextView textView, LinearProgressIndicator linearProgressIndicator) {
        this.dialog = popupHandle;
        this.messageView = textView;
        this.progressBar = linearProgressIndicator;
    }

    @Override
    public final boolean isShowing() {
        return this.dialog.isShowing();
    }

    public final void setProgress(Integer n) {
        // The current looper decides the thread: the widgets are changed directly only on the main
        // looper.
        if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            if (!this.dialog.isShowing()) {
                return;
            }
            LinearProgressIndicator linearProgressIndicator = this.progressBar;
            // null switches the bar to indeterminate; a number turns indeterminate off and goes
            // through CoroutineUtils.clamp with bounds 0 and 100 before setProgress.
            if (n == null) {
                linearProgressIndicator.setIndeterminate(true);
            } else {
                linearProgressIndicator.setIndeterminate(false);
                int n2 = CoroutineUtils.clamp(n.intValue(), 0, 100);
                linearProgressIndicator.setProgress(n2);
            }
        } else {
            Handler handler = DialogHelper.mainHandler;
            Runnable runnable = new UiTask(8, this, n);
            handler.post(runnable);
        }
    }

    public final void setMessage(String string) {
        Intrinsics.checkNotNullParameter(string, "text");
        if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            // Once the dialog is closed, late text updates are ignored and its views are not
            // touched.
            if (!this.dialog.isShowing()) {
                return;
            }
            this.messageView.setText(string);
        } else {
            Handler handler = DialogHelper.mainHandler;
            String string2 = string;
            Runnable runnable = new UiTask(9, this, string2);
            handler.post(runnable);
        }
    }

    @Override
    public final void dismiss() {
        this.dialog.dismiss();
    }
}
