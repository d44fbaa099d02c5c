/*
 * Click callback for one row of a popup list: it reports the picked index and that row's text to
 * onPick, then dismisses whatever DialogHandle popupRef holds by then. popupRef is a shared
 * mutable reference, so the popup can be stored there after this callback is built.
 */
package selection;

import java.util.List;

import app.settings.dialog.DialogHandle;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;

/**
 * Row pick of a single-choice popup list: calls onPick(index, label of the row), then closes the
 * popup held in popupRef (filled once the popup is shown). kind 1 is the only form the code builds.
 */
public final class SelectFunction extends Lambda implements Function1 {
    public final List items;
    public final Function2 onPick;
    public final ObjectRef popupRef;
    public final int kind;

    public SelectFunction(List items, Function2 onPick, ObjectRef popupRef, int kind) {
        super(1);
        this.items = items;
        this.onPick = onPick;
        this.popupRef = popupRef;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object position) {
        int index = ((Number) position).intValue();
        // String.valueOf turns a null row into the text null; an index outside items throws before
        // the popup is touched.
        this.onPick.invoke(index, String.valueOf(this.items.get(index)));
        Object popup = this.popupRef.element;
        // While popupRef is still empty, the instanceof test skips the dismiss, and the pick has
        // still reached onPick.
        if (popup instanceof DialogHandle) {
            ((DialogHandle) popup).dismiss();
        }
        return Unit.INSTANCE;
    }
}
