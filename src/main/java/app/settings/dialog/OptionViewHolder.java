package app.settings.dialog;

import android.view.View;
import android.widget.TextView;

import blbl.cat3399.R;

public final class OptionViewHolder extends y1.j0_2 {
    public final TextView label;
    public final TextView check;

    public OptionViewHolder(View view) {
        super(view);
        // Both views are required; a layout without name or check fails here rather than at bind
        // time.
        View findViewById = view.findViewById(R.id.name);
        S3.h_2.d(findViewById, "findViewById(...)");
        this.label = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.check);
        S3.h_2.d(findViewById2, "findViewById(...)");
        this.check = (TextView) findViewById2;
    }
}
