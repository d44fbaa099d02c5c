/*
 * Builds and shows a text input dialog when a() runs. It creates an EditText in a font-scaled
 * context, prefills and configures it, and adds up to three buttons in neutral, negative, positive
 * order. The dialog is shown through the activity's PopupHost. The positive button runs
 * InputConfirmAction kind 0, which checks the text with onPositive and hands it to onInput. It
 * then dismisses the dialog through a shared reference that a() fills only after PopupHost.show
 * returns.
 */
package app.settings.dialog;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.widget.EditText;

import java.util.ArrayList;

import app.actions.ViewExtensions;
import app.util2.LayoutUtils;
import host.HostActivity;

public final class InputDialogBuilder extends S3.i implements R3.a_2 {
    public final Context context;
    public final CharSequence neutralText;
    public final CharSequence negativeText;
    public final CharSequence positiveText;
    public final CharSequence dialogTitle;
    public final boolean cancelable;
    public final R3.a_2 onDismiss;
    public final String initialText;
    public final CharSequence hint;
    public final int inputType;
    public final int minLines;
    public final R3.a_2 onNeutral;
    public final R3.a_2 onNegative;
    public final R3.l_2 onPositive;
    public final R3.l_2 onInput;

    public InputDialogBuilder(Context context, CharSequence neutralText, CharSequence negativeText, CharSequence positiveText, String dialogTitle, boolean cancelable, R3.a_2 onDismiss, String initialText, CharSequence hint, int inputType, int minLines, R3.a_2 onNeutral, R3.a_2 onNegative, R3.l_2 onPositive, R3.l_2 onInput) {
        super(0);
        this.context = context;
        this.neutralText = neutralText;
        this.negativeText = negativeText;
        this.positiveText = positiveText;
        this.dialogTitle = dialogTitle;
        this.cancelable = cancelable;
        this.onDismiss = onDismiss;
        this.initialText = initialText;
        this.hint = hint;
        this.inputType = inputType;
        this.minLines = minLines;
        this.onNeutral = onNeutral;
        this.onNegative = onNegative;
        this.onPositive = onPositive;
        this.onInput = onInput;
    }

    @Override
    public final Object a() {
        Handler handler = DialogHelper.handler;
        androidx.activity.ComponentActivity findActivity = DialogHelper.findActivity(this.context);
        // When the context has no activity, no dialog is built and null is returned.
        if (findActivity == null) return null;
        Context context = ViewExtensions.applyUserFontScale(findActivity);
        EditText input = new EditText(context);
        input.setText(this.initialText);
        Editable currentText = input.getText();
        // Puts the cursor after the prefilled text: an initial "hello" gives selection 5, and a
        // missing Editable gives 0.
        input.setSelection(currentText != null ? currentText.length() : 0);
        input.setHint(this.hint);
        input.setInputType(this.inputType);
        int minLines = this.minLines;
        // The line count is at least one: minLines 0 or -2 becomes 1, while 3 stays 3.
        input.setMinLines(minLines >= 1 ? minLines : 1);
        kotlin.jvm.internal.Ref.ObjectRef holder = new kotlin.jvm.internal.Ref.ObjectRef();
        // A capacity of three matches the largest number of buttons that can be added.
        ArrayList items = new ArrayList(3);
        CharSequence neutralText = this.neutralText;
        // The neutral button is added only when its label is given, while the negative and
        // positive buttons are always added.
        if (neutralText != null) {
            // OptionalCallback kinds 2 and 3 call the stored callback only when it is non-null, so
            // onNeutral and onNegative may be null.
            items.add(new PopupAction(ButtonRole.NEUTRAL, neutralText, new OptionalCallback(this.onNeutral, 2), 4));
        }
        items.add(new PopupAction(ButtonRole.NEGATIVE, this.negativeText, new OptionalCallback(this.onNegative, 3), 4));
        ButtonRole buttonTypePositive = ButtonRole.POSITIVE;
        // onPositive is passed as the validator and onInput as the consumer of the confirmed text.
        // The holder is still empty at this point.
        InputConfirmAction action = new InputConfirmAction(input, this.onPositive, this.onInput, holder, 0);
        items.add(new PopupAction(buttonTypePositive, this.positiveText, false, action));

        PopupHost popupHost = LayoutUtils.attachPopupHost((HostActivity) findActivity);

        R3.a_2 callbackDismiss = this.onDismiss;

        boolean cancel = this.cancelable;
        F3.a_2 resultAction = new F3.a_2(input, 3);
        ModalDismisser handle = PopupHost.show(popupHost, this.dialogTitle, input, cancel, items, buttonTypePositive, false, null, resultAction, callbackDismiss, null, null, 1600);
        // Lets the confirm action dismiss the dialog it belongs to
        holder.element = handle;
        return handle;
    }
}
