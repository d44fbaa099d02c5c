/*
 * Every public show method leads to post, which fixes the duration and moves the work to the main
 * thread; showNow then keeps a single current toast in static state. Short messages use
 * LENGTH_SHORT, while showLong, showError and showWarning use LENGTH_LONG. current is only touched
 * on the main thread, so no locking is needed around it.
 */
package app.actions;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toasts from any thread. A new toast replaces the one still showing, so a burst of messages
 * does not queue up on screen; errors and warnings stay up longer.
 */
public final class ToastHelper {
    /**
     * Bound to the main looper when the class loads, so work posted from background threads runs
     * on the UI thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** The same handler as mainHandler. */
    public static final Handler handler = mainHandler;

    /**
     * The last toast shown, replaced by every new message; read and written only in showNow on the
     * main thread.
     */
    private static Toast current;

    private ToastHelper() {
    }

    public static void show(Context context, CharSequence message) {
        post(context, message, Toast.LENGTH_SHORT);
    }

    /** Same as show. */
    public static void showShort(Context context, CharSequence message) {
        post(context, message, Toast.LENGTH_SHORT);
    }

    /** Same as show. */
    public static void showToast(Context context, CharSequence message) {
        post(context, message, Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, CharSequence message) {
        post(context, message, Toast.LENGTH_LONG);
    }

    public static void showError(Context context, CharSequence message) {
        post(context, message, Toast.LENGTH_LONG);
    }

    public static void showWarning(Context context, CharSequence message) {
        post(context, message, Toast.LENGTH_LONG);
    }

    private static void post(Context context, CharSequence message, int duration) {
        // The toast and the posted lambda hold the application context rather than the given one,
        // falling back to context if getApplicationContext returns null.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // On the main thread the toast shows at once; from other threads it is posted and shows
        // when the main looper reaches it.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(app, message, duration);
        } else {
            mainHandler.post(() -> showNow(app, message, duration));
        }
    }

    private static void showNow(Context context, CharSequence message, int duration) {
        if (current != null) {
            // Cancelling first means a rapid series of messages shows only the newest one.
            current.cancel();
        }
        current = Toast.makeText(context, message, duration);
        current.show();
    }
}
