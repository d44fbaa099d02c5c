/*
 * Keeps the state of the static PlayerActivity.fetchStreams between suspensions. When resumed, it
 * stores the result and re-enters fetchStreams with itself.
 */
package app.player;

import app.feed.BiliApiException;
import app.video.PlayStreamSet;
import blbl.cat3399.feature.player.PlayerActivity;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PlayerContinuationW extends ContinuationImpl {

    public String savedState0;
    public String savedState1;
    public String savedState2;
    public PlayStreamSet savedState3;
    public Object savedState4;
    public int savedState5;

    public PlayerContinuationW(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        savedState4 = obj;
        // The sign bit marks a resume, so fetchStreams takes its locals from the saved fields, not
        // from the null arguments.
        savedState5 |= Integer.MIN_VALUE;
        return PlayerActivity.fetchStreams(null, null, null, null, 0, null, null, null, this);
    }
}
