/*
 * Click listener that closes the owning PopupHost's current popup, passing true for both dismiss
 * flags, when built with dismissOnClick set; otherwise its clicks do nothing.
 */
package app.settings.dialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DismissOnClickListener implements View.OnClickListener {
    public final boolean dismissOnClick;
    public final PopupHost owner;

    public DismissOnClickListener(boolean bl, PopupHost popupHost) {
        this.dismissOnClick = bl;
        this.owner = popupHost;
    }

    @Override
    public final void onClick(View view) {
        PopupHost popupHost = this.owner;
        Intrinsics.checkNotNullParameter(popupHost, "this$0");
        if (this.dismissOnClick) {
            PopupHost.checkMainThread();
            popupHost.dismiss(true, true);
        }
    }
}
