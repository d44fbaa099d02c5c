/*
 * Runs one of two button actions chosen by kind, and the four generic fields mean different things
 * for each kind. For kind 0 they are the EditText, an optional validator, the text consumer and a
 * reference that holds the dialog handle. For any other kind they are a boolean flag reference, a
 * PageEditor, a PlayerSession and a UserId, in that field order.
 */
package app.settings.dialog;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import android.text.Editable;
import android.widget.EditText;

import java.io.Serializable;

import app.settings.CustomPageConfig;
import app.settings2.PageEditor;
import app.settings2.PlayerSession;
import app.settings2.UserId;

// kind 0: confirms the text input dialog; otherwise resets the custom page config.
public final class InputConfirmAction extends S3.i implements R3.a_2 {
    public final int kind;
    public final Object target;
    public final Object validator;
    public final Object onConfirm;
    public final Serializable holder;

    public InputConfirmAction(Object target, Object validator, Object onConfirm, Serializable holder, int kind) {
        super(0);
        this.kind = kind;
        this.target = target;
        this.validator = validator;
        this.onConfirm = onConfirm;
        this.holder = holder;
    }

    @Override
    public final Object a() {
        switch (kind) {
            case 0:
                Editable text = ((EditText) target).getText();
                // A null Editable reads as the empty string, so the validator and the consumer
                // always receive a non-null String.
                String text2 = text != null ? text.toString() : null;
                if (text2 == null) text2 = "";
                // A null validator accepts any text. When the validator returns false, the
                // consumer is not called and the dialog stays open.
                if (((kotlin.jvm.functions.Function1) validator) != null ? (Boolean) ((kotlin.jvm.functions.Function1) validator).invoke(text2) : true) {
                    ((kotlin.jvm.functions.Function1) onConfirm).invoke(text2);
                    DialogHandle dialog = (DialogHandle) ((kotlin.jvm.internal.Ref.ObjectRef) holder).element;
                    // InputDialogBuilder fills the holder only after PopupHost.show returns. A
                    // confirm before that still passes the text on, but dismisses nothing.
                    if (dialog != null) dialog.dismiss();
                }
                return Unit.INSTANCE;
            default:
                ((kotlin.jvm.internal.Ref.BooleanRef) target).element = true;
                CustomPageConfig cv = CustomPageConfig.copy$default(PlayerSession.loadConfig(), false, CollectionsKt.emptyList(), 1);
                PlayerSession.saveConfig((PlayerSession) onConfirm, (UserId) holder, cv);
                ((PageEditor) validator).showCustomPageDialog(null);
                return Unit.INSTANCE;
        }
    }
}
