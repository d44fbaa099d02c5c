/*
 * Handles IjkMediaPlayer completion, error and video-size events for one IjkPlayerCore. Completion
 * and error each reset the core's buffering and stall flags, close any open seek and set a state
 * code first; completion then runs the core's end handler, while errors and size changes are
 * passed to every registered PlayerEventListener.
 */
package app.ijkplayer;

import kotlin.jvm.internal.Intrinsics;
import java.util.Iterator;

import app.category2.PlayerEventListener;
import app.error.PlayerException;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public final class PlaybackStateListener implements IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnVideoSizeChangedListener {
    public final IjkPlayerCore owner;

    public PlaybackStateListener(IjkPlayerCore ijkPlayerCore) {
        this.owner = ijkPlayerCore;
    }

    @Override
    public final void onCompletion(IMediaPlayer iMediaPlayer) {
        IjkPlayerCore ijkPlayerCore = this.owner;
        Intrinsics.checkNotNullParameter(ijkPlayerCore, "this$0");
        // isPrepared stays true after completion, so the loaded media still counts as prepared
        // while the state moves to 4 and the end handler runs.
        ijkPlayerCore.isPrepared = true;
        ijkPlayerCore.isBuffering = false;
        ijkPlayerCore.isStalled = false;
        ijkPlayerCore.finishSeek();
        ijkPlayerCore.updatePlaybackState(4);
        ijkPlayerCore.handlePlaybackEnded();
    }

    @Override
    public final boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
        IjkPlayerCore ijkPlayerCore = this.owner;
        Intrinsics.checkNotNullParameter(ijkPlayerCore, "this$0");
        PlayerException playerException = new PlayerException(m0.u_2.f(what, extra, "IjkMediaPlayer error what=", " extra="));
        // On error isPrepared is cleared and the state set to 1 before listeners hear of it, so
        // they observe the already-reset core.
        ijkPlayerCore.isPrepared = false;
        ijkPlayerCore.isBuffering = false;
        ijkPlayerCore.isStalled = false;
        ijkPlayerCore.finishSeek();
        ijkPlayerCore.updatePlaybackState(1);
        Iterator it = ijkPlayerCore.listeners.iterator();
        while (it.hasNext()) {
            ((PlayerEventListener) it.next()).onPlayerError(playerException);
        }
        // Returning true reports the error to the player as handled.
        return true;
    }

    @Override
    public final void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int width, int height, int sarNum, int sarDen) {
        IjkPlayerCore ijkPlayerCore = this.owner;
        Intrinsics.checkNotNullParameter(ijkPlayerCore, "this$0");
        // Negative dimensions become 0, e.g. (-1, 720) is sent as (0, 720); the sample aspect
        // ratio arguments are not forwarded.
        int clampedWidth = width < 0 ? 0 : width;
        int clampedHeight = height < 0 ? 0 : height;
        Iterator it = ijkPlayerCore.listeners.iterator();
        while (it.hasNext()) {
            ((PlayerEventListener) it.next()).onVideoSizeChanged(clampedWidth, clampedHeight);
        }
    }
}
