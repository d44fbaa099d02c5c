/*
 * Adapts Java callers to the popup builders. Each static entry point normalizes its arguments: a
 * null title becomes empty, a null callback becomes a no-op, and defaultsMask bits drop or
 * override arguments. It then invokes one builder object and returns the DialogHandle that builder
 * produces. The builders take untyped or Unit-returning functions, so callbacks are wrapped on the
 * way in with chain, casts or method references. findActivity, through DialogUtils.getUiHost,
 * decides whether there is a host at all. The full showConfirm also reads the host's activePopup
 * so that onDismiss can wait, through whenGone polling on mainHandler, until the popup has left.
 */
package app.settings.dialog;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import java.util.Collections;
import java.util.List;

import host.HostActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Entry points of the modal popups: each forwards to the popup builder of its kind (message,
 * confirm, single-choice list, text input, custom-view dialog), which shows it in the activity's
 * PopupHost. Every entry point runs on the main thread and returns null, showing nothing, when the
 * context has no live activity behind it.
 */
public final class DialogHelper {
    /**
     * Bound to the main looper, so anything posted from any thread runs on the UI thread;
     * whenGone's retries go through it.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** The same handler as mainHandler. */
    public static final Handler handler = mainHandler;

    /**
     * Label of the confirming button, shared by the message dialog and the input dialog.
     */
    private static final String OK_TEXT = "\u786e\u5b9a";

    private DialogHelper() {
    }

    /** The activity behind context (unwrapping wrappers), or null if there is none or it is finishing. */
    public static ComponentActivity findActivity(Context context) {
        Context current = context;
        // Walks the ContextWrapper chain. A themed wrapper around an activity yields that
        // activity. A context that is neither an activity nor a wrapper ends the walk with null.
        while (current != null) {
            if (current instanceof ComponentActivity) {
                ComponentActivity activity = (ComponentActivity) current;
                // The first activity found decides the answer: if it is finishing or destroyed the
                // result is null, and no further unwrapping happens.
                return activity.isFinishing() || activity.isDestroyed() ? null : activity;
            }
            current = current instanceof ContextWrapper ? ((ContextWrapper) current).getBaseContext() : null;
        }
        return null;
    }

    /** A message with a single confirming button (AlertDialogProvider); onDismiss runs once it closes, by the button or by back. */
    public static DialogHandle createMessage(Context context, CharSequence title, CharSequence message, Function0<?> onDismiss) {
        HostActivity activity = DialogUtils.getUiHost(context);
        // The same function fills both callback slots, so either way of closing reaches it. chain
        // turns a null onDismiss into a no-op.
        Function0<Unit> done = chain(onDismiss, null);
        // Without a host activity the provider is never built, and nothing is shown.
        return activity == null ? null : new AlertDialogProvider(activity, title == null ? "" : title.toString(), message, true, OK_TEXT, done, done).invoke();
    }

    /**
     * Confirm dialog. In defaultsMask, bit 0x20 makes it cancelable whatever cancelable says, and
     * bit 0x80 drops onNegative.
     */
    public static DialogHandle showConfirm(Context context, CharSequence title, CharSequence message, CharSequence positiveText, CharSequence negativeText, boolean cancelable, Function0<?> onPositive, Function0<?> onNegative, int defaultsMask) {
        // For example, defaultsMask 0xA0 with cancelable false gives a cancelable dialog with no
        // negative callback, while mask 0 keeps both arguments as passed.
        boolean isCancelable = (defaultsMask & 0x20) != 0 || cancelable;
        Function0<?> negative = (defaultsMask & 0x80) != 0 ? null : onNegative;
        return showConfirm(onPositive, negative, null, context, title, message, positiveText, negativeText, isCancelable);
    }

    /** Confirm dialog (ConfirmDialogProvider) whose onDismiss runs once it closes: after a button, once the popup has gone, or on back. */
    public static DialogHandle showConfirm(Function0<?> onPositive, Function0<?> onNegative, Function0<?> onDismiss, Context context, CharSequence title, CharSequence message, CharSequence positiveText, CharSequence negativeText, boolean cancelable) {
        HostActivity activity = DialogUtils.getUiHost(context);
        // The popup host is needed only to watch the popup leave. With no activity, both host and
        // afterClose stay null.
        PopupHost host = activity == null ? null : app.util2.LayoutUtils.attachPopupHost(activity);
        // A one-slot array, because afterClose is created before the popup exists and must see the
        // entry that is stored after invoke.
        ModalEntry[] shown = new ModalEntry[1];
        // Without onDismiss there is nothing to wait for, and without a host there is nothing to
        // watch; in both cases a button runs only its own callback.
        Function0<?> afterClose = onDismiss == null || host == null ? null : () -> whenGone(host, shown[0], onDismiss);
        // Callbacks and labels go in negative-before-positive order, matching negativeText before
        // positiveText. onDismiss goes straight into the first slot and also, through afterClose,
        // after each button's own callback.
        DialogHandle handle = new ConfirmDialogProvider(chain(onDismiss, null), chain(onNegative, afterClose), chain(onPositive, afterClose), context,
                title == null ? "" : title, message, negativeText, positiveText, cancelable).invoke();
        // Read right after invoke, so it holds the host's active popup at that moment; whenGone
        // waits for the host to move off this entry.
        shown[0] = host == null ? null : host.activePopup;
        return handle;
    }

    /**
     * Single-choice list (ChoiceListFunction): picking a row calls onPick(index, label) and closes
     * it; onDismiss runs after any close. The list is always cancelable. onRestoreFocus, when it
     * answers TRUE on close, keeps the focus from returning to where it was. An index outside the
     * list selects row 0, and an empty list shows a message instead. In defaultsMask, bit 0x20
     * drops onDismiss and bit 0x40 drops onRestoreFocus.
     */
    public static DialogHandle showSingleChoice(Context context, CharSequence title, List<?> items, int selectedIndex, Function0<?> onDismiss, Function0<?> onRestoreFocus, Function2<? super Integer, ? super String, ?> onPick, int defaultsMask) {
        // For example, mask 0x60 drops both onDismiss and onRestoreFocus. Bit 0x20 here means
        // something different from bit 0x20 in showConfirm.
        Function0<?> dismissCallback = (defaultsMask & 0x20) != 0 ? null : onDismiss;
        Function0<?> focusCallback = (defaultsMask & 0x40) != 0 ? null : onRestoreFocus;
        // The true argument is what makes the list always cancelable.
        return (DialogHandle) new ChoiceListFunction(context, items, title, dismissCallback, selectedIndex, true, focusCallback, onPick).invoke();
    }

    /** Same as showSingleChoice. */
    public static DialogHandle show(Context context, CharSequence title, List<?> items, int selectedIndex, Function0<?> onDismiss, Function0<?> onRestoreFocus, Function2<? super Integer, ? super String, ?> onPick, int defaultsMask) {
        return showSingleChoice(context, title, items, selectedIndex, onDismiss, onRestoreFocus, onPick, defaultsMask);
    }

    /** Same as showSingleChoice. */
    public static DialogHandle showSettingOptions(Context context, CharSequence title, List<?> items, int selectedIndex, Function0<?> onDismiss, Function0<?> onRestoreFocus, Function2<? super Integer, ? super String, ?> onPick, int defaultsMask) {
        return showSingleChoice(context, title, items, selectedIndex, onDismiss, onRestoreFocus, onPick, defaultsMask);
    }

    /**
     * A one-field text input over the activity (InputDialogBuilder): the field holds initialText;
     * the positive button hands the text to validator (none accepts any) and, if accepted, to
     * onConfirm and closes; the neutral button (shown when neutralText is given) runs onNeutral.
     */
    public static DialogHandle showInput(Context context, CharSequence title, String initialText, CharSequence hint, int inputType, CharSequence neutralText, Function0<?> onNeutral, Function1<Object, ?> validator, Function1<Object, ?> onConfirm) {
        // onConfirm must not be null, because the bound reference onConfirm::invoke throws
        // NullPointerException as soon as it is evaluated. The optional callbacks are adapted to
        // the builder's types only when they are present.
        return (DialogHandle) new InputDialogBuilder(context, neutralText, "\u53d6\u6d88", OK_TEXT, String.valueOf(title), true, null, initialText, hint, inputType, 1,
                onNeutral == null ? null : onNeutral::invoke, null, validator == null ? null : validator::invoke, onConfirm::invoke).a();
    }

    /**
     * A message above an indeterminate progress bar, both updatable through the handle from any
     * thread. Back closes it and calls onCancel; closing it through the handle does not.
     */
    public static ProgressHandle showProgress(Context context, CharSequence title, String message, Function0<?> onCancel) {
        // One-element arrays let the lambdas fill and read views that exist only once the content
        // factory runs. They also let the back handler reach the handle, which is assigned only
        // after createDialog returns.
        TextView[] messageView = new TextView[1];
        LinearProgressIndicator[] progressBar = new LinearProgressIndicator[1];
        DialogHandle[] handle = new DialogHandle[1];
        // Back dismisses through the handle first and only then calls onCancel; returning TRUE
        // consumes the key.
        handle[0] = createDialog(null, () -> {
            handle[0].dismiss();
            if (onCancel != null) {
                onCancel.invoke();
            }
            return Boolean.TRUE;
        }, null, dialogContext -> {
            LinearLayout root = new LinearLayout(dialogContext);
            root.setOrientation(LinearLayout.VERTICAL);
            messageView[0] = new TextView(dialogContext);
            messageView[0].setText(message);
            root.addView(messageView[0]);
            progressBar[0] = new LinearProgressIndicator(dialogContext);
            progressBar[0].setIndeterminate(true);
            root.addView(progressBar[0], new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return root;
        }, context, null, new PopupModalSizing(), title, Collections.emptyList(), false, false);
        // No host means no handle, and then the views were never built, so null is returned
        // instead of a half-filled ProgressHandle.
        return handle[0] == null ? null : new ProgressHandle(handle[0], messageView[0], progressBar[0]);
    }

    /**
     * Custom-view dialog: contentFactory builds the content from the dialog's context, actions
     * form the button row, onShown gets the dialog's root view once it is shown. The default
     * width sizing applies; defaultsMask marks arguments this form always leaves at their
     * defaults, so it is not read.
     */
    public static DialogHandle showActionDialog(Context context, CharSequence title, List<PopupAction> actions, ButtonRole defaultButton, boolean cancelable, Function1<? super View, ?> onShown, Function0<?> onDismiss, Function1<? super Context, ? extends View> contentFactory, int defaultsMask) {
        // requestFocus is always true here, unlike in showProgress.
        return createDialog(onDismiss, null, onShown, contentFactory, context, defaultButton, new PopupModalSizing(), title, actions, cancelable, true);
    }

    /**
     * Custom-view dialog sized by sizing (DialogBuilderTask): contentFactory builds the content,
     * actions form the button row (a button runs its callback, then closes the dialog when
     * dismissOnClick), onShown gets the root view once shown, onBack consumes the back key when it
     * returns TRUE. With requestFocus the default button (defaultButton's role, else positive,
     * neutral, negative, else the first) takes focus.
     */
    public static DialogHandle createDialog(Function0<?> onDismiss, Function0<?> onBack, Function1<? super View, ?> onShown, Function1<? super Context, ? extends View> contentFactory, Context context, ButtonRole defaultButton, PopupModalSizing sizing, CharSequence title, List<PopupAction> actions, boolean cancelable, boolean requestFocus) {
        // The builder takes untyped functions, so each typed callback is wrapped with a cast.
        // contentFactory is wrapped unconditionally and must not be null, because the wrapper
        // calls it when the content is built.
        return (DialogHandle) new DialogBuilderTask(onDismiss == null ? null : onDismiss::invoke, onBack == null ? null : onBack::invoke, value -> contentFactory.invoke((Context) value),
                onShown == null ? null : value -> onShown.invoke((View) value), context, defaultButton, sizing, title, actions, cancelable, requestFocus).a();
    }

    /**
     * Once modalRoot is laid out, limits the list to seven rows within 90% of the screen height
     * and scrolls to and focuses row selectedIndex.
     */
    public static void adjustListHeight(View modalRoot, RecyclerView list, int itemCount, int selectedIndex) {
        // Runs before the next draw, once modalRoot has been measured. The listener object holds
        // the list, the row count and the index it applies.
        modalRoot.getViewTreeObserver().addOnPreDrawListener(new ListHeightListener(modalRoot, modalRoot.getContext(), modalRoot, list, itemCount, selectedIndex));
    }

    /** Same as adjustListHeight. */
    public static void layoutModal(View modalRoot, RecyclerView list, int itemCount, int selectedIndex) {
        adjustListHeight(modalRoot, list, itemCount, selectedIndex);
    }

    /**
     * Runs then once the popup a button closed is gone from its host and has given the focus back,
     * so that what it focuses or shows next stays (as after a dialog's dismiss).
     */
    private static Object whenGone(PopupHost host, ModalEntry entry, Function0<?> then) {
        // Re-checked every 16 ms until the host's active popup is no longer entry. A null entry,
        // meaning no popup was recorded, runs then at once.
        if (entry != null && host.activePopup == entry) {
            // Each retry re-enters whenGone on the main thread, so then runs once, after the last
            // check.
            mainHandler.postDelayed(() -> whenGone(host, entry, then), 16L);
        } else {
            then.invoke();
        }
        return Unit.INSTANCE;
    }

    /** first, then second (either may be null), as the Unit-returning function type the Kotlin providers take. */
    private static Function0<Unit> chain(Function0<?> first, Function0<?> second) {
        // The caller's callback runs before the follow-up; for example, onPositive runs before
        // afterClose starts waiting for the popup to leave.
        return () -> {
            if (first != null) {
                first.invoke();
            }
            if (second != null) {
                second.invoke();
            }
            return Unit.INSTANCE;
        };
    }
}
