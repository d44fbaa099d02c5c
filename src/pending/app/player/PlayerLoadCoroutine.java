/*
 * Holds the resumable state of PlayerActivity.loadPlayer. Its fields keep values across
 * suspensions, and resuming re-enters loadPlayer with this object.
 */
package app.player;

import blbl.cat3399.feature.player.PlayerActivity;

import java.io.Serializable;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PlayerLoadCoroutine extends ContinuationImpl {
    public long savedOtherLong;
    public int savedInt;
    public int savedOtherInt;
    public boolean savedFlag;
    public PlayerActivity savedActivity;
    public String savedText;
    public Serializable savedSerializable;
    public Long savedBoxedLong;
    public Long savedOtherBoxedLong;
    public long savedLong;
    public kotlin.jvm.internal.Ref.BooleanRef pendingSegments;
    public Object result;
    public int labelBits;
    public long seekPosition;
    /**
     * The activity passed back to loadPlayer on each resumption.
     */
    public final PlayerActivity out;

    public PlayerLoadCoroutine(PlayerActivity playerActivity, Continuation continuation) {
        super(continuation);
        this.out = playerActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The result is stored and the sign bit of labelBits is set before the call, since
        // loadPlayer is re-entered with only this object, null and false.
        this.labelBits |= Integer.MIN_VALUE;
        return PlayerActivity.loadPlayer(this, this.out, null, false);
    }
}
