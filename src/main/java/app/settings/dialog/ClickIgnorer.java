/*
 * Click listener that never acts on the click; its type only decides whether onClick also reads
 * MainActivity.initMarker, which it does for every type but 0.
 */
package app.settings.dialog;

import android.view.View;

import blbl.cat3399.ui.MainActivity;

public final class ClickIgnorer
implements View.OnClickListener {
    public final int type;

    public ClickIgnorer(int n) {
        this.type = n;
    }

    private final void ignoreClick(View view) {
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                break;
            default: {
                // Only touches MainActivity's static state; the click itself is ignored.
                int initMarker = MainActivity.initMarker;
                break;
            }
        }
    }
}
