package app.settings.dialog;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Modal dialogs (confirm, message, single choice, progress and custom-view dialogs with a button
 * row) built on Material AlertDialogs. Every entry point runs on the main thread and returns
 * null, showing nothing, when the context has no live activity behind it. Button callbacks run
 * before the dialog closes, and an onDismiss callback runs after any close, including one caused
 * by a button.
 */
public final class DialogHelper {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** The same handler as mainHandler. */
    public static final Handler handler = mainHandler;

    private static final String EMPTY_LIST_MESSAGE = "\u6682\u65e0\u53ef\u9009\u9879";
    private static final String OK_TEXT = "\u786e\u5b9a";

    private DialogHelper() {
    }

    /** The activity behind context (unwrapping wrappers), or null if there is none or it is finishing. */
    public static ComponentActivity findActivity(Context context) {
        Context current = context;
        while (current != null) {
            if (current instanceof ComponentActivity) {
                ComponentActivity activity = (ComponentActivity) current;
                return activity.isFinishing() || activity.isDestroyed() ? null : activity;
            }
            current = current instanceof ContextWrapper ? ((ContextWrapper) current).getBaseContext() : null;
        }
        return null;
    }

    /** A message with a single confirming button. */
    public static DialogHandle createMessage(Context context, CharSequence title, CharSequence message, Function0<?> onDismiss) {
        MaterialAlertDialogBuilder builder = builder(context, title, true, onDismiss, null);
        if (builder == null) {
            return null;
        }
        builder.setMessage(message);
        builder.setPositiveButton(OK_TEXT, null);
        return show(builder.create());
    }

    /**
     * Confirm dialog. In defaultsMask, bit 0x20 makes it cancelable whatever cancelable says, and
     * bit 0x80 drops onNegative.
     */
    public static DialogHandle showConfirm(Context context, CharSequence title, CharSequence message, CharSequence positiveText, CharSequence negativeText, boolean cancelable, Function0<?> onPositive, Function0<?> onNegative, int defaultsMask) {
        boolean isCancelable = (defaultsMask & 0x20) != 0 || cancelable;
        Function0<?> negative = (defaultsMask & 0x80) != 0 ? null : onNegative;
        return showConfirm(onPositive, negative, null, context, title, message, positiveText, negativeText, isCancelable);
    }

    /** Confirm dialog whose onDismiss runs after every close, a button's included. */
    public static DialogHandle showConfirm(Function0<?> onPositive, Function0<?> onNegative, Function0<?> onDismiss, Context context, CharSequence title, CharSequence message, CharSequence positiveText, CharSequence negativeText, boolean cancelable) {
        MaterialAlertDialogBuilder builder = builder(context, title, cancelable, onDismiss, null);
        if (builder == null) {
            return null;
        }
        builder.setMessage(message);
        builder.setPositiveButton(positiveText, (dialog, which) -> invoke(onPositive));
        builder.setNegativeButton(negativeText, (dialog, which) -> invoke(onNegative));
        return show(builder.create());
    }

    /**
     * Single-choice list: picking a row calls onPick(index, label) and closes the dialog. The list
     * is always cancelable; onBack, when it returns TRUE, consumes the back key instead. An index
     * outside the list selects row 0, and an empty list shows a message instead. In defaultsMask,
     * bit 0x20 drops onDismiss and bit 0x40 drops onBack.
     */
    public static DialogHandle showSingleChoice(Context context, CharSequence title, List<?> items, int selectedIndex, Function0<?> onDismiss, Function0<?> onBack, Function2<? super Integer, ? super String, ?> onPick, int defaultsMask) {
        Function0<?> dismissCallback = (defaultsMask & 0x20) != 0 ? null : onDismiss;
        Function0<?> backCallback = (defaultsMask & 0x40) != 0 ? null : onBack;
        if (items.isEmpty()) {
            return createMessage(context, title, EMPTY_LIST_MESSAGE, dismissCallback);
        }
        MaterialAlertDialogBuilder builder = builder(context, title, true, dismissCallback, backCallback);
        if (builder == null) {
            return null;
        }
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        int checked = selectedIndex >= 0 && selectedIndex < labels.length ? selectedIndex : 0;
        builder.setSingleChoiceItems(labels, checked, (dialog, which) -> {
            onPick.invoke(which, labels[which]);
            dialog.dismiss();
        });
        return show(builder.create());
    }

    /** Same as showSingleChoice. */
    public static DialogHandle show(Context context, CharSequence title, List<?> items, int selectedIndex, Function0<?> onDismiss, Function0<?> onBack, Function2<? super Integer, ? super String, ?> onPick, int defaultsMask) {
        return showSingleChoice(context, title, items, selectedIndex, onDismiss, onBack, onPick, defaultsMask);
    }

    /** Same as showSingleChoice. */
    public static DialogHandle showSettingOptions(Context context, CharSequence title, List<?> items, int selectedIndex, Function0<?> onDismiss, Function0<?> onBack, Function2<? super Integer, ? super String, ?> onPick, int defaultsMask) {
        return showSingleChoice(context, title, items, selectedIndex, onDismiss, onBack, onPick, defaultsMask);
    }

    /**
     * A one-field text input over the activity (InputDialogBuilder): the field holds initialText;
     * the positive button hands the text to validator (none accepts any) and, if accepted, to
     * onConfirm and closes; the neutral button (shown when neutralText is given) runs onNeutral.
     */
    public static DialogHandle showInput(Context context, CharSequence title, String initialText, CharSequence hint, int inputType, CharSequence neutralText, Function0<?> onNeutral, Function1<Object, ?> validator, Function1<Object, ?> onConfirm) {
        return (DialogHandle) new InputDialogBuilder(context, neutralText, "\u53d6\u6d88", OK_TEXT, String.valueOf(title), true, null, initialText, hint, inputType, 1,
                onNeutral == null ? null : onNeutral::invoke, null, validator == null ? null : validator::invoke, onConfirm::invoke).a();
    }

    /**
     * A message above an indeterminate progress bar, both updatable through the handle from any
     * thread. Back cancels it and calls onCancel; closing it through the handle does not.
     */
    public static ProgressHandle showProgress(Context context, CharSequence title, String message, Function0<?> onCancel) {
        MaterialAlertDialogBuilder builder = builder(context, title, true, null, null);
        if (builder == null) {
            return null;
        }
        Context dialogContext = builder.getContext();
        LinearLayout root = new LinearLayout(dialogContext);
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = dp(dialogContext, 24);
        root.setPadding(padding, dp(dialogContext, 8), padding, 0);
        TextView messageView = new TextView(dialogContext);
        messageView.setText(message);
        root.addView(messageView);
        LinearProgressIndicator progressBar = new LinearProgressIndicator(dialogContext);
        progressBar.setIndeterminate(true);
        LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        barParams.topMargin = dp(dialogContext, 16);
        root.addView(progressBar, barParams);
        builder.setView(root);
        builder.setOnCancelListener(dialog -> invoke(onCancel));
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        return new ProgressHandle(show(dialog), messageView, progressBar);
    }

    /**
     * Custom-view dialog: contentFactory builds the content from the dialog's context, actions
     * form the button row, onShown gets the dialog's root view once it is shown. The default
     * width sizing applies; defaultsMask marks arguments this form always leaves at their
     * defaults, so it is not read.
     */
    public static DialogHandle showActionDialog(Context context, CharSequence title, List<PopupAction> actions, ButtonRole defaultButton, boolean cancelable, Function1<? super View, ?> onShown, Function0<?> onDismiss, Function1<? super Context, ? extends View> contentFactory, int defaultsMask) {
        return createDialog(onDismiss, null, onShown, contentFactory, context, defaultButton, new PopupModalSizing(), title, actions, cancelable, true);
    }

    /**
     * Custom-view dialog sized by sizing: contentFactory builds the content, actions form the
     * button row (a button runs its callback, then closes the dialog when dismissOnClick), onShown
     * gets the root view once shown, onBack consumes the back key when it returns TRUE. With
     * requestFocus the default button (defaultButton's role, else positive, neutral, negative,
     * else the first) takes focus.
     */
    public static DialogHandle createDialog(Function0<?> onDismiss, Function0<?> onBack, Function1<? super View, ?> onShown, Function1<? super Context, ? extends View> contentFactory, Context context, ButtonRole defaultButton, PopupModalSizing sizing, CharSequence title, List<PopupAction> actions, boolean cancelable, boolean requestFocus) {
        MaterialAlertDialogBuilder builder = builder(context, title, cancelable, onDismiss, onBack);
        if (builder == null) {
            return null;
        }
        Context dialogContext = builder.getContext();
        LinearLayout root = new LinearLayout(dialogContext);
        root.setOrientation(LinearLayout.VERTICAL);
        FrameLayout content = new FrameLayout(dialogContext);
        content.addView(contentFactory.invoke(dialogContext), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Weighted so that a tall content shrinks and the button row stays on screen.
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
        builder.setView(root);
        AlertDialog dialog = builder.create();

        Map<ButtonRole, View> firstOfRole = new EnumMap<>(ButtonRole.class);
        List<View> buttons = new ArrayList<>(actions.size());
        if (!actions.isEmpty()) {
            LinearLayout buttonBar = new LinearLayout(dialogContext);
            buttonBar.setOrientation(LinearLayout.HORIZONTAL);
            buttonBar.setGravity(Gravity.END);
            int padding = dp(dialogContext, 16);
            buttonBar.setPadding(padding, dp(dialogContext, 8), padding, dp(dialogContext, 8));
            for (PopupAction action : actions) {
                MaterialButton button = new MaterialButton(dialogContext);
                button.setText(action.text);
                button.setOnClickListener(view -> {
                    invoke(action.onClick);
                    if (action.dismissOnClick) {
                        dialog.dismiss();
                    }
                });
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                if (!buttons.isEmpty()) {
                    params.setMarginStart(dp(dialogContext, 10));
                }
                buttonBar.addView(button, params);
                buttons.add(button);
                if (action.role != null && !firstOfRole.containsKey(action.role)) {
                    firstOfRole.put(action.role, button);
                }
            }
            root.addView(buttonBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        DialogHandle handle = show(dialog);
        applyWidth(dialog, sizing);
        if (requestFocus) {
            View focus = defaultButton != null ? firstOfRole.get(defaultButton) : null;
            ButtonRole[] fallbacks = {ButtonRole.POSITIVE, ButtonRole.NEUTRAL, ButtonRole.NEGATIVE};
            for (int i = 0; focus == null && i < fallbacks.length; i++) {
                focus = firstOfRole.get(fallbacks[i]);
            }
            if (focus == null && !buttons.isEmpty()) {
                focus = buttons.get(0);
            }
            if (focus != null) {
                focus.requestFocus();
            }
        }
        if (onShown != null) {
            onShown.invoke(root);
        }
        return handle;
    }

    /**
     * Once modalRoot is laid out, limits the list to seven rows within 90% of the screen height
     * and scrolls to and focuses row selectedIndex.
     */
    public static void adjustListHeight(View modalRoot, RecyclerView list, int itemCount, int selectedIndex) {
        modalRoot.getViewTreeObserver().addOnPreDrawListener(new ListHeightListener(modalRoot, modalRoot.getContext(), modalRoot, list, itemCount, selectedIndex));
    }

    /** Same as adjustListHeight. */
    public static void layoutModal(View modalRoot, RecyclerView list, int itemCount, int selectedIndex) {
        adjustListHeight(modalRoot, list, itemCount, selectedIndex);
    }

    /**
     * The builder for a dialog over the activity behind context, or null when there is none. A
     * blank title is left out.
     */
    private static MaterialAlertDialogBuilder builder(Context context, CharSequence title, boolean cancelable, Function0<?> onDismiss, Function0<?> onBack) {
        checkMainThread();
        ComponentActivity activity = findActivity(context);
        if (activity == null) {
            return null;
        }
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
        if (title != null && title.toString().trim().length() > 0) {
            builder.setTitle(title);
        }
        builder.setCancelable(cancelable);
        if (onDismiss != null) {
            builder.setOnDismissListener(dialog -> onDismiss.invoke());
        }
        if (onBack != null) {
            builder.setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK
                    && event.getAction() == KeyEvent.ACTION_DOWN
                    && Boolean.TRUE.equals(onBack.invoke()));
        }
        return builder;
    }

    private static DialogHandle show(AlertDialog dialog) {
        dialog.show();
        return new DialogHandle() {
            @Override
            public boolean isShowing() {
                return dialog.isShowing();
            }

            @Override
            public void dismiss() {
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    dialog.dismiss();
                } else {
                    mainHandler.post(dialog::dismiss);
                }
            }
        };
    }

    /** Width: the screen width times widthRatio (0.1..1), at most maxWidthDp, at least 1 px. */
    private static void applyWidth(AlertDialog dialog, PopupModalSizing sizing) {
        Window window = dialog.getWindow();
        if (window == null || sizing == null) {
            return;
        }
        Context context = dialog.getContext();
        float ratio = Math.max(0.1f, Math.min(1.0f, sizing.widthRatio));
        int byRatio = (int) (context.getResources().getDisplayMetrics().widthPixels * ratio);
        int byMax = dp(context, Math.max(1.0f, sizing.maxWidthDp));
        window.setLayout(Math.max(1, Math.min(byRatio, byMax)), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** Runs a callback that may be null; it is a Kotlin Function0 under one of its names. */
    private static void invoke(Object callback) {
        if (callback != null) {
            ((Function0<?>) callback).invoke();
        }
    }

    private static int dp(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    private static void checkMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("DialogHelper must be used on the main thread.");
        }
    }
}
