/*
 * Click handler for a panel's popup that either hides or shows the owning PanelController,
 * depending on kind, and then dismisses the popup.
 */
package app.player;

import android.view.View;

public final class PanelClickListener implements View.OnClickListener {
    public final int kind;
    public final PanelController owner;

    public PanelClickListener(PanelController panelController, int kind) {
        this.kind = kind;
        this.owner = panelController;
    }

    public final void onClick(View view) {
        switch (this.kind) {
            // Kind 0 hides; any other value shows, and both paths dismiss the popup afterwards.
            case 0:
                this.owner.hide();
                this.owner.popup.dismiss();
                break;
            default:
                this.owner.show();
                this.owner.popup.dismiss();
                break;
        }
    }
}
