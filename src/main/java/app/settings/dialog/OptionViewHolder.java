/*
 * Holds the name and check text views of an option row, looked up once by id when the holder is
 * created. A layout missing either id fails construction with a NullPointerException from the
 * Kotlin null check.
 */
package app.settings.dialog;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.widget.TextView;

import blbl.cat3399.R;

public final class OptionViewHolder extends y1.j0_2 {
    public final TextView label;
    public final TextView check;

    public OptionViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.name);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.label = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.check);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.check = (TextView) findViewById2;
    }
}
