/*
 * Holds a two-line row for a RecyclerView, resolving the title and subtitle TextViews once when
 * the holder is created, so binding code can set both texts without repeated lookups.
 */
package app.settings2;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import blbl.cat3399.R;
import kotlin.jvm.internal.Intrinsics;

public final class DualTextViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleText;
    public final TextView subtitleText;

    public DualTextViewHolder(View view) {
        super(view);
        // A layout that lacks either id throws at construction.
        View findViewById = view.findViewById(R.id.title);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.titleText = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.subtitle);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.subtitleText = (TextView) findViewById2;
    }
}
