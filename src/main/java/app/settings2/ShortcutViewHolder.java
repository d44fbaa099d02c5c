/*
 * Row holder for the shortcut list that looks up its two text views once, in the constructor, so
 * binding code can set them without repeating findViewById. A layout lacking either id fails here
 * with an exception instead of later.
 */
package app.settings2;

import android.view.View;
import android.widget.TextView;

import blbl.cat3399.R;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

public final class ShortcutViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final TextView subtitleView;

    public ShortcutViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.shortcut_key);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.titleView = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.shortcut_action);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.subtitleView = (TextView) findViewById2;
    }
}
