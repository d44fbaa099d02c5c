/*
 * Keeps the suspended state of PlayerActivity.load, including a logger, a position and a text
 * saved across suspension; invokeSuspend stores the resumed result, sets label's top bit and
 * re-enters load with this object as its continuation.
 */
package app.player;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import blbl.cat3399.feature.player.PlayerActivity;

public final class PlayerActivityLoadContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final PlayerActivity activity;
    public DebugLogger request;
    public long position;
    public String text;
    public PlayerActivity unusedActivity;

    public PlayerActivityLoadContinuation(PlayerActivity playerActivity, Continuation completion2) {
        super(completion2);
        this.activity = playerActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // All other arguments are null or 0L; only this object carries state into the call.
        return this.activity.load(null, null, 0L, null, null, this);
    }
}
