/*
 * Defines player diagnostic callbacks, plus an adapter that turns a PlaybackListener into a media3
 * AnalyticsListener. The adapter forwards six media3 events: dropped frames, video decoder set-up,
 * first rendered frame, video and audio input format changes, and frame processing offsets. Each
 * is cut to the arguments the listener keeps, and every other media3 event reaches
 * AnalyticsListener's default no-op methods.
 */
package volumeFlow;

import androidx.media3.common.Format;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime;
import androidx.media3.exoplayer.source.LoadEventInfo;

/**
 * Stands for media3's AnalyticsListener under the names app.category2.PlayerAnalyticsListener
 * implements; asAnalyticsListener hands on media3's calls to the ones that do something.
 */
public interface PlaybackListener {
    /**
     * asAnalyticsListener never calls this, onError, onFramesProcessed, onAudioSessionChanged,
     * onDecoderStatsUpdated, onLoadInfo, onPlayerEvents or onLoadInfoUpdated; they fire only when
     * other code calls them.
     */
    void onPlaybackInfoChanged(PlaybackParameters parameters);

    void onError(PlaybackException error);

    void onFramesProcessed(EventTime event, int frameCount, long offsetUs);

    void onAudioSessionChanged(int audioSessionId);

    void onFramesDropped(EventTime event, int droppedFrames);

    void onDecoderNameAvailable(EventTime event, String decoderName);

    void onDecoderStatsUpdated(DecoderCounters counters);

    void onLoadInfo(EventTime event, LoadEventInfo info);

    void onPlayerEvents(Player player, AnalyticsListener.Events events);

    void onFirstFrameRendered(EventTime event, Object output);

    void onVideoFormatChanged(EventTime event, Format format, DecoderReuseEvaluation reuse);

    void onFramesRendered(EventTime event, int frameCount);

    void onLoadInfoUpdated(LoadEventInfo info);

    void onAudioFormatChanged(EventTime event, Format format);

    /** listener as the media3 analytics listener a player takes. */
    static AnalyticsListener asAnalyticsListener(PlaybackListener listener) {
        // Each call builds a new adapter, so the returned object must be kept to remove it from
        // the player later.
        return new AnalyticsListener() {
            @Override
            public void onDroppedVideoFrames(EventTime eventTime, int droppedFrames, long elapsedMs) {
                // elapsedMs, the time the dropped count covers, is not passed on.
                listener.onFramesDropped(eventTime, droppedFrames);
            }

            @Override
            public void onVideoDecoderInitialized(EventTime eventTime, String decoderName, long initializedTimestampMs, long initializationDurationMs) {
                // Both timing arguments are dropped; only the decoder name goes on.
                listener.onDecoderNameAvailable(eventTime, decoderName);
            }

            @Override
            public void onRenderedFirstFrame(EventTime eventTime, Object output, long renderTimeMs) {
                listener.onFirstFrameRendered(eventTime, output);
            }

            @Override
            public void onVideoInputFormatChanged(EventTime eventTime, Format format, DecoderReuseEvaluation decoderReuseEvaluation) {
                listener.onVideoFormatChanged(eventTime, format, decoderReuseEvaluation);
            }

            @Override
            public void onVideoFrameProcessingOffset(EventTime eventTime, long totalProcessingOffsetUs, int frameCount) {
                // Offsets feed onFramesRendered, not onFramesProcessed: frameCount is passed on
                // and totalProcessingOffsetUs is dropped.
                listener.onFramesRendered(eventTime, frameCount);
            }

            @Override
            public void onAudioInputFormatChanged(EventTime eventTime, Format format, DecoderReuseEvaluation decoderReuseEvaluation) {
                // The reuse evaluation is dropped for audio, while the video path passes it on.
                listener.onAudioFormatChanged(eventTime, format);
            }
        };
    }
}
