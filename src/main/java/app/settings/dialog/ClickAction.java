/*
 * Adapts a Kotlin Function0 into a View click listener, so every click invokes onClick after a
 * null check. The kind only changes the parameter name that the null check reports: "$onToggle"
 * for 0 and "$onClick" for every other value. Behaviour is otherwise the same for every kind.
 */
package app.settings.dialog;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import kotlin.jvm.functions.Function0;

public final class ClickAction implements View.OnClickListener {
    public final Function0 onClick;
    public final int kind;

    /**
     * The lambda must also be a Function0, or the cast throws.
     */
    public ClickAction(kotlin.jvm.internal.Lambda lambda, int kind) {
        this.kind = kind;
        // A lambda that does not implement Function0 fails here with a ClassCastException when the
        // listener is built, not on the first click.
        this.onClick = (Function0) lambda;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                Function0 onToggle = this.onClick;
                Intrinsics.checkNotNullParameter(onToggle, "$onToggle");
                onToggle.invoke();
                break;
            // Cases 1 to 5 and the default are identical, so a new kind value needs no new case.
            case 1:
                Function0 callback1 = this.onClick;
                Intrinsics.checkNotNullParameter(callback1, "$onClick");
                callback1.invoke();
                break;
            case 2:
                Function0 callback2 = this.onClick;
                Intrinsics.checkNotNullParameter(callback2, "$onClick");
                callback2.invoke();
                break;
            case 3:
                Function0 callback3 = this.onClick;
                Intrinsics.checkNotNullParameter(callback3, "$onClick");
                callback3.invoke();
                break;
            case 4:
                Function0 callback4 = this.onClick;
                Intrinsics.checkNotNullParameter(callback4, "$onClick");
                callback4.invoke();
                break;
            case 5:
                Function0 callback5 = this.onClick;
                Intrinsics.checkNotNullParameter(callback5, "$onClick");
                callback5.invoke();
                break;
            default:
                Function0 callback = this.onClick;
                Intrinsics.checkNotNullParameter(callback, "$onClick");
                callback.invoke();
                break;
        }
    }
}
