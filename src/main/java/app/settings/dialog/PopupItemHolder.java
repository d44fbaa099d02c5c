/*
 * View holder that looks up two TextViews once, when the holder is constructed.
 */
package app.settings.dialog;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.widget.TextView;

import blbl.cat3399.R;
import y1.j0_2;

public final class PopupItemHolder extends j0_2 {
    public final TextView messageView;
    public final TextView titleView;

    public PopupItemHolder(View view) {
        super(view);
        // titleView comes from the view with id message and messageView from the one with id
        // description. A layout missing either fails the null check here rather than on later use.
        View titleCandidate = view.findViewById(R.id.message);
        Intrinsics.checkNotNullExpressionValue(titleCandidate, "findViewById(...)");
        this.titleView = (TextView) titleCandidate;
        View messageCandidate = view.findViewById(R.id.description);
        Intrinsics.checkNotNullExpressionValue(messageCandidate, "findViewById(...)");
        this.messageView = (TextView) messageCandidate;
    }
}
