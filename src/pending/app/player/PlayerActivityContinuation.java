/*
 * Holds the suspended state of PlayerActivity.showPopup: fields keep the activity and values saved
 * across suspension, and invokeSuspend records the resumed result, sets label's top bit and calls
 * showPopup again with this object as its continuation.
 */
package app.player;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import blbl.cat3399.feature.player.PlayerActivity;

public final class PlayerActivityContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final PlayerActivity activity;
    public PlayerActivity unusedActivity;
    public PopupHandle pendingState;

    public PlayerActivityContinuation(PlayerActivity activity, Continuation completion2) {
        super(completion2);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE sets only the sign bit, leaving the lower bits of label intact
        // for showPopup to read.
        this.label |= Integer.MIN_VALUE;
        int classInitMarker = PlayerActivity.classInitMarker;
        return this.activity.showPopup(null, null, this);
    }
}
