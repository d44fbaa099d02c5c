// Stand-in for the native ijkplayer library, used in runs and tests: it lets the app's code run and does no decoding.
package tv.danmaku.ijk.media.player;

/** Player contract whose nested callback interfaces the app implements. */
public interface IMediaPlayer {

    /** Called once the player has finished preparing. */
    interface OnPreparedListener {
        /**
         * Unlike the library's IMediaPlayer, this one declares only the listeners and none of the
         * player methods.
         */
        void onPrepared(IMediaPlayer mp);
    }

    /** Called with an info code and its extra value; returns whether the code was handled. */
    interface OnInfoListener {
        boolean onInfo(IMediaPlayer mp, int what, int extra);
    }

    /** Called when a seek has finished. */
    interface OnSeekCompleteListener {
        void onSeekComplete(IMediaPlayer mp);
    }

    /** Called when playback reaches the end. */
    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    /** Called with an error code and its extra value; returns whether the error was handled. */
    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }

    /** Called with the new video size and its sample aspect ratio. */
    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen);
    }
}
