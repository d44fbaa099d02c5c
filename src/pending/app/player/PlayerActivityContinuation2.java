/*
 * Suspension frame for PlayerActivity.loadSubtitlesForCurrentVideo. On resume, invokeSuspend saves
 * the value in result, sets the sign bit of state so it reads negative, and calls the method again
 * with null and zero arguments, passing this frame as the continuation.
 */
package app.player;

import blbl.cat3399.feature.player.PlayerActivity;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PlayerActivityContinuation2 extends ContinuationImpl {
    public PlayerActivity activity;
    public String language;
    public final PlayerActivity playerActivity;
    public long position;
    public Object result;
    public int state;
    public SubtitleItem subtitleItem;
    public SubtitleTrack subtitleTrack;

    public PlayerActivityContinuation2(PlayerActivity playerActivity, Continuation continuation) {
        super(continuation);
        this.playerActivity = playerActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        state |= Integer.MIN_VALUE;
        return playerActivity.loadSubtitlesForCurrentVideo(null, null, 0L, null, (Continuation) this);
    }
}
