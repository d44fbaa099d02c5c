/*
 * Click listener for the following-list screen that, depending on the kind fixed at construction,
 * either closes that activity or opens the QR login screen from it.
 */
package app.up.detail;

import android.content.Intent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import blbl.cat3399.feature.following.FollowingListActivity;
import blbl.cat3399.feature.login.QrLoginActivity;

public final class FollowingClickListener implements View.OnClickListener {

    public final int kind;
    public final FollowingListActivity activity;

    public FollowingClickListener(FollowingListActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        FollowingListActivity act = this.activity;
        switch (this.kind) {
            // Kind 0 finishes the activity. Any other kind starts QrLoginActivity on top of it and
            // leaves the activity running.
            case 0:
                int i = FollowingListActivity.initMarker;
                Intrinsics.checkNotNullParameter(act, "this$0");
                act.finish();
                break;
            default:
                int j = FollowingListActivity.initMarker;
                Intrinsics.checkNotNullParameter(act, "this$0");
                act.startActivity(new Intent(act, QrLoginActivity.class));
                break;
        }
    }
}
