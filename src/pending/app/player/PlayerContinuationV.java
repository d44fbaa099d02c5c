/*
 * Keeps the state of PlayerActivity.loadVideo between suspensions. It holds the activity because
 * loadVideo is an instance method. When resumed, it stores the result and re-enters loadVideo with
 * itself.
 */
package app.player;

import blbl.cat3399.feature.player.PlayerActivity;

import java.io.Serializable;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PlayerContinuationV extends ContinuationImpl {

    public final PlayerActivity activity;
    public Object savedState0;
    public Object savedState1;
    public Object savedState2;
    public Serializable savedState3;
    public PlaybackConstraints savedState4;
    public String savedState5;
    public Object savedState6;
    public int savedState7;
    public int savedState8;
    public long savedState9;
    public int savedState10;

    public PlayerContinuationV(PlayerActivity playerActivity, Continuation continuation) {
        super(continuation);
        activity = playerActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        savedState6 = obj;
        // The sign bit marks a resume, so loadVideo restores its locals from these fields rather
        // than from the placeholder arguments.
        savedState10 |= Integer.MIN_VALUE;
        return activity.loadVideo(null, null, 0L, null, 0, 0, null, this);
    }
}
