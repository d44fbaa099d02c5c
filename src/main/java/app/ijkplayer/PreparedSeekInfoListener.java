/*
 * Receives preparation, info and seek-completion events from one IjkMediaPlayer and applies them
 * to its IjkPlayerCore. onPrepared marks the core ready, starts any pending seek and pushes
 * looping and speed settings to the player. onInfo maps buffering, first-frame and seek-related
 * codes onto the core's flags, state code and listeners. Both seek-finished paths report the
 * position to listeners and then call refreshAfterSeek.
 */
package app.ijkplayer;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

import app.category2.PlayerEventListener;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public final class PreparedSeekInfoListener implements IMediaPlayer.OnPreparedListener, IMediaPlayer.OnInfoListener, IMediaPlayer.OnSeekCompleteListener {
    public final IjkMediaPlayer mediaPlayer;
    public final IjkPlayerCore owner;

    public PreparedSeekInfoListener(IjkPlayerCore ijkPlayerCore, IjkMediaPlayer ijkMediaPlayer) {
        this.owner = ijkPlayerCore;
        this.mediaPlayer = ijkMediaPlayer;
    }

    @Override
    public final boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
        IjkPlayerCore ijkPlayerCore = this.owner;
        Intrinsics.checkNotNullParameter(ijkPlayerCore, "this$0");
        IjkMediaPlayer ijkMediaPlayer = this.mediaPlayer;
        Intrinsics.checkNotNullParameter(ijkMediaPlayer, "$p");
        CopyOnWriteArraySet copyOnWriteArraySet = ijkPlayerCore.listeners;
        // Codes 10100, 10008 and 10009 all fall through to the shared seek-finished block below;
        // 701 and 702 return from inside, and any other code is ignored. Every branch returns
        // false.
        if (what != 3) {
            if (what != 10100) {
                if (what == 701) {
                    ijkPlayerCore.isBuffering = true;
                    ijkPlayerCore.updatePlaybackState(2);
                    return false;
                }
                if (what == 702) {
                    ijkPlayerCore.isBuffering = false;
                    // When buffering ends, the state returns to 3 only if the media is prepared;
                    // buffering that ends before preparation leaves the state at 2.
                    ijkPlayerCore.updatePlaybackState(ijkPlayerCore.isPrepared ? 3 : 2);
                    ijkPlayerCore.refreshPlayerState(ijkMediaPlayer);
                    return false;
                }
                if (what != 10008 && what != 10009) {
                    return false;
                }
            }
            // Ends the seek before listeners are given the current position, then lets the core
            // refresh after the seek.
            ijkPlayerCore.finishSeek();
            Iterator it = copyOnWriteArraySet.iterator();
            while (it.hasNext()) {
                ((PlayerEventListener) it.next()).onProgressChanged(ijkPlayerCore.getCurrentPosition());
            }
            ijkPlayerCore.refreshAfterSeek(ijkMediaPlayer);
            return false;
        }
        // Code 3 closes a seek only if one is open, then tells every listener about the first
        // frame.
        if (ijkPlayerCore.isSeeking) {
            ijkPlayerCore.finishSeek();
        }
        Iterator it2 = copyOnWriteArraySet.iterator();
        while (it2.hasNext()) {
            ((PlayerEventListener) it2.next()).onFirstFrame();
        }
        return false;
    }

    @Override
    public final void onPrepared(IMediaPlayer iMediaPlayer) {
        IjkPlayerCore ijkPlayerCore = this.owner;
        Intrinsics.checkNotNullParameter(ijkPlayerCore, "this$0");
        IjkMediaPlayer ijkMediaPlayer = this.mediaPlayer;
        Intrinsics.checkNotNullParameter(ijkMediaPlayer, "$p");
        ijkPlayerCore.isPrepared = true;
        ijkPlayerCore.isBuffering = false;
        ijkPlayerCore.isStalled = false;
        Long pendingSeek = ijkPlayerCore.pendingSeekPositionMs;
        // A position requested before preparation is picked up here; with none pending, no seek is
        // started.
        Long startPosition = pendingSeek != null ? k0.c_2.g(pendingSeek, 0L) : null;
        if (startPosition != null) {
            // The seek is opened before the state becomes 3, but the actual seekTo happens further
            // down, after looping and speed are set.
            ijkPlayerCore.beginSeek(startPosition, false);
        }
        ijkPlayerCore.updatePlaybackState(3);
        // Looping and speed sit in separate try blocks, so a player that throws on one still gets
        // the other and preparation carries on.
        try {
            ijkMediaPlayer.setLooping(ijkPlayerCore.repeatMode == 1);
        } catch (Throwable th) {
            k0.c_2.p(th);
        }
        try {
            ijkMediaPlayer.setSpeed(ijkPlayerCore.playbackSpeed);
        } catch (Throwable th2) {
            k0.c_2.p(th2);
        }
        if (startPosition != null) {
            long positionMs = startPosition.longValue();
            // Cleared before seeking, so the pending position is applied only once, even if seekTo
            // throws.
            ijkPlayerCore.pendingSeekPositionMs = null;
            Object seekResult;
            try {
                ijkMediaPlayer.seekTo(positionMs);
                seekResult = Unit.INSTANCE;
            } catch (Throwable th3) {
                seekResult = k0.c_2.p(th3);
            }
            // A seek that failed to start is ended right away.
            if (E3.f_2.a(seekResult) != null) {
                ijkPlayerCore.finishSeek();
            }
        }
        ijkPlayerCore.refreshPlayerState(ijkMediaPlayer);
    }

    @Override
    public final void onSeekComplete(IMediaPlayer iMediaPlayer) {
        IjkPlayerCore ijkPlayerCore = this.owner;
        Intrinsics.checkNotNullParameter(ijkPlayerCore, "this$0");
        IjkMediaPlayer ijkMediaPlayer = this.mediaPlayer;
        Intrinsics.checkNotNullParameter(ijkMediaPlayer, "$p");
        // Listeners get the current position before the core refreshes, the same order as the
        // seek-finished info codes.
        Iterator it = ijkPlayerCore.listeners.iterator();
        while (it.hasNext()) {
            PlayerEventListener playerEventListener = (PlayerEventListener) it.next();
            playerEventListener.onProgressChanged(ijkPlayerCore.getCurrentPosition());
        }
        ijkPlayerCore.refreshAfterSeek(ijkMediaPlayer);
    }
}
