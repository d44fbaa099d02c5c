/*
 * Re-enters PlayerActivity.loadSubtitleTracks after a suspension; the method reads its state from
 * this object, so the nulls and zeros passed to it are placeholders.
 */
package app.player;

import blbl.cat3399.feature.player.PlayerActivity;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume point for PlayerActivity.loadSubtitleTracks. The high bit set below marks a resume.
 */
public final class PlayerContinuationX extends ContinuationImpl {

    public String savedState0;
    public String savedState1;
    public Object savedState2;
    public int savedState3;

    public PlayerContinuationX(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stores the value delivered on resume for loadSubtitleTracks to read back.
        savedState2 = obj;
        // OR-ing with Integer.MIN_VALUE sets only the sign bit and leaves the lower bits intact.
        savedState3 |= Integer.MIN_VALUE;
        return PlayerActivity.loadSubtitleTracks(null, null, null, null, 0L, null, 0, 0, null, this);
    }
}
