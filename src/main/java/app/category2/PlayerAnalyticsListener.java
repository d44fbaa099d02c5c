/*
 * Forwards player analytics callbacks to one of two owners, chosen by kind. Kind 0 treats owner as
 * a LivePlayerActivity and writes frame counts, decoder name, video size and frame rates into its
 * progressState. Any other kind treats owner as an HttpStatsRecorder: it logs quality-switch
 * timing, tracks the current codec id and notifies the recorder's listeners. Callbacks whose body
 * only reads kind do nothing for either owner. For the recorder, onVideoFormatChanged stamps
 * formatChangedAtMs when the pending target quality arrives, and onFirstFrameRendered reads that
 * stamp, logs it and clears pendingTargetQn.
 */
package app.category2;

import android.os.SystemClock;

import androidx.media3.exoplayer.source.LoadEventInfo;
import app.core.Choice;
import app.ijkplayer.DashMpdWriter;
import app.ijkplayer.HttpStatsRecorder;
import app.log.AppLog;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Format;
import app.player.ProgressState;
import app.ranges.CoroutineUtils;
import app.text.TextPattern;
import kotlin.jvm.internal.Intrinsics;
import blbl.cat3399.feature.live.LivePlayerActivity;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.DecoderCounters;
import volumeFlow.PlaybackListener;

import java.util.concurrent.CopyOnWriteArraySet;

public final class PlayerAnalyticsListener implements PlaybackListener {
    /**
     * Selects the branch in each callback and fixes the runtime type that owner must have: 0 means
     * LivePlayerActivity and any other value means HttpStatsRecorder. A mismatch fails with
     * ClassCastException at the first cast.
     */
    public final int kind;
    public final Object owner;

    public PlayerAnalyticsListener(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    private final void onAudioSessionId(int i) {
    }

    private final void onPlaybackSuppressed(int i) {
    }

    private final void onMetadataChanged(AnalyticsListener.EventTime event, Object obj) {
    }

    private final void onDecoderInitialized(AnalyticsListener.EventTime event, String str) {
    }

    private final void onAudioDisabled(DecoderCounters decoderStats) {
    }

    private final void onAudioEnabled(DecoderCounters decoderStats) {
    }

    private final void onAudioSessionIdChanged(AnalyticsListener.EventTime event, int i) {
    }

    private final void onAudioInputFormat(PlaybackParameters playbackInfo) {
    }

    private final void onAudioDecoderInputFormat(PlaybackParameters playbackInfo) {
    }

    private final void onVideoInputFormat(AnalyticsListener.EventTime event, Format selection) {
    }

    private final void onDroppedVideoFrames(AnalyticsListener.EventTime event, int i, long j) {
    }

    private final void onVideoFrameProcessingOffset(AnalyticsListener.EventTime event, int i, long j) {
    }

    private final void onVideoDisabled(AnalyticsListener.EventTime event, LoadEventInfo loadInfo) {
    }

    private final void onVideoEnabled(AnalyticsListener.EventTime event, LoadEventInfo loadInfo) {
    }

    private final void onVideoDecoderInitialized(AnalyticsListener.EventTime event, int i) {
    }

    private final void onAudioInputFormatAndDecoder(Player playerInstance, AnalyticsListener.Events attributesBuilder) {
    }

    private final void onVideoInputFormatAndDecoder(Player playerInstance, AnalyticsListener.Events attributesBuilder) {
    }

    private final void onVideoDecoderCounters(LoadEventInfo loadInfo) {
    }

    private final void onAudioDecoderCounters(LoadEventInfo loadInfo) {
    }

    private final void onPlayerError(PlaybackException playbackError) {
    }

    private final void onPlayerErrorChanged(PlaybackException playbackError) {
    }

    @Override
    public final void onPlaybackInfoChanged(PlaybackParameters playbackInfo) {
        int kind = this.kind;
    }

    @Override
    public final void onError(PlaybackException playbackError) {
        int kind = this.kind;
    }

    @Override
    public final void onFramesProcessed(AnalyticsListener.EventTime event, int i, long j) {
        int kind = this.kind;
    }

    @Override
    public final void onAudioSessionChanged(int i) {
        int kind = this.kind;
    }

    @Override
    public final void onFramesDropped(AnalyticsListener.EventTime event, int i) {
        switch (this.kind) {
            case 0:
                LivePlayerActivity livePlayerActivity = (LivePlayerActivity) this.owner;
                ProgressState progressState = livePlayerActivity.progressState;
                long j = i;
                // Adds the reported count to droppedFrames as a running total. Negative counts are
                // clamped to 0, so this path never lowers the total: 5 adds 5, and -3 adds 0.
                progressState.droppedFrames += CoroutineUtils.coerceAtLeast(j, 0L);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onDecoderNameAvailable(AnalyticsListener.EventTime event, String str) {
        switch (this.kind) {
            case 0:
                // The null check throws before any write. A non-null decoder name is stored into
                // progressState.uri as it is.
                Intrinsics.checkNotNullParameter(str, "decoderName");
                ((LivePlayerActivity) this.owner).progressState.uri = str;
                return;
            default:
                return;
        }
    }

    @Override
    public final void onDecoderStatsUpdated(DecoderCounters decoderStats) {
        int kind = this.kind;
    }

    @Override
    public final void onLoadInfo(AnalyticsListener.EventTime event, LoadEventInfo loadInfo) {
        int kind = this.kind;
    }

    @Override
    public final void onPlayerEvents(Player playerInstance, AnalyticsListener.Events attributesBuilder) {
        int kind = this.kind;
    }

    @Override
    public final void onFirstFrameRendered(AnalyticsListener.EventTime event, Object obj) {
        switch (this.kind) {
            case 0:
                return;
            default:
                Intrinsics.checkNotNullParameter(obj, "output");
                HttpStatsRecorder httpStatsRecorder = (HttpStatsRecorder) this.owner;
                Integer num = httpStatsRecorder.pendingTargetQn;
                if (num != null) {
                    int targetQn = num.intValue();
                    AppLog appLog = AppLog.INSTANCE;
                    // elapsedMs counts from switchRequestedAtMs. formatToFrameMs is -1 while
                    // formatChangedAtMs is 0 or less, meaning the target format was never stamped.
                    // Otherwise it is the time since that format change.
                    long elapsedMs = SystemClock.elapsedRealtime() - httpStatsRecorder.switchRequestedAtMs;
                    long formatChangedAt = httpStatsRecorder.formatChangedAtMs;
                    long formatToFrameMs = formatChangedAt > 0L ? SystemClock.elapsedRealtime() - formatChangedAt : -1L;
                    AppLog.info("QualitySwitch", "first frame after request targetQn=" + targetQn + " elapsedMs=" + elapsedMs + " formatToFrameMs=" + formatToFrameMs + " requestPos=" + httpStatsRecorder.requestPositionMs + " currentPos=" + httpStatsRecorder.player.getCurrentPosition(), null);
                    // Clearing the pending target makes this log fire once per requested switch.
                    // Later first-frame callbacks skip it until a new target is set.
                    httpStatsRecorder.pendingTargetQn = null;
                }
                // Listeners are notified on every first-frame callback, whether or not a switch
                // was pending. The copy-on-write set is iterated over a snapshot, so listeners can
                // be added or removed meanwhile.
                for (PlayerEventListener listener : (CopyOnWriteArraySet<PlayerEventListener>) httpStatsRecorder.listeners) {
                    listener.onFirstFrame();
                }
                return;
        }
    }

    @Override
    public final void onVideoFormatChanged(AnalyticsListener.EventTime event, Format selection, DecoderReuseEvaluation reuseInfo) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(selection, "format");
                LivePlayerActivity livePlayerActivity = (LivePlayerActivity) this.owner;
                ProgressState progressState = livePlayerActivity.progressState;
                int width = selection.width;
                Integer widthValue = width;
                // A width of 0 or less is stored as null, so an unknown dimension shows as absent
                // rather than 0. The height below follows the same rule.
                progressState.primaryCount = width <= 0 ? null : widthValue;
                int height = selection.height;
                Integer heightValue = height;
                Integer shownHeight = height <= 0 ? null : heightValue;
                ProgressState progressState2 = livePlayerActivity.progressState;
                progressState2.secondaryCount = shownHeight;
                float frameRate = selection.frameRate;
                Float frameRateValue = frameRate;
                // The negated comparison maps NaN, as well as 0 and negative rates, to null.
                progressState2.secondaryRatio = !(frameRate > 0.0f) ? null : frameRateValue;
                return;
            default:
                Intrinsics.checkNotNullParameter(selection, "format");
                HttpStatsRecorder httpStatsRecorder = (HttpStatsRecorder) this.owner;
                TextPattern pattern = DashMpdWriter.VIDEO_QN_PATTERN;
                String str = selection.id;
                // The format id is parsed into a (qn, codec id) pair. Ids that do not parse yield
                // null and skip the whole branch, so there is no log, no codec update and no
                // listener call.
                Choice parsed = DashMpdWriter.parseVideoQn(str);
                if (parsed != null) {
                    int qn = ((Number) parsed.first).intValue();
                    int codecId = ((Number) parsed.second).intValue();
                    Integer pendingQn = httpStatsRecorder.pendingTargetQn;
                    AppLog appLog = AppLog.INSTANCE;
                    // Missing values are logged as -1: targetQn when no switch is pending, the
                    // reuse fields when no reuse evaluation was given, and elapsedMs when no
                    // request time was recorded.
                    int targetQn = pendingQn != null ? pendingQn.intValue() : -1;
                    int reuseResult = reuseInfo != null ? reuseInfo.result : -1;
                    int discardReasons = reuseInfo != null ? reuseInfo.discardReasons : -1;
                    long elapsedMs = httpStatsRecorder.switchRequestedAtMs > 0L ? SystemClock.elapsedRealtime() - httpStatsRecorder.switchRequestedAtMs : -1L;
                    AppLog.info("QualitySwitch", "video format changed qn=" + qn + " codecid=" + codecId + " targetQn=" + targetQn + " id=" + str + " size=" + selection.width + "x" + selection.height + " bitrate=" + selection.bitrate + " reuseResult=" + reuseResult + " discardReasons=" + discardReasons + " elapsedMs=" + elapsedMs + " requestPos=" + httpStatsRecorder.requestPositionMs + " currentPos=" + httpStatsRecorder.player.getCurrentPosition(), null);
                    // Only a format whose qn equals the pending target stamps formatChangedAtMs,
                    // which onFirstFrameRendered uses for formatToFrameMs. Other formats seen
                    // during a switch leave the stamp untouched.
                    if (pendingQn != null && pendingQn.intValue() == qn) {
                        httpStatsRecorder.formatChangedAtMs = SystemClock.elapsedRealtime();
                    }
                    // currentCodecId is updated for every parsed video format, before listeners
                    // are told the new qn and codec id.
                    httpStatsRecorder.currentCodecId = codecId;
                    for (PlayerEventListener listener : (CopyOnWriteArraySet<PlayerEventListener>) httpStatsRecorder.listeners) {
                        listener.onVideoTrackChanged(qn, codecId);
                    }
                }
                return;
        }
    }

    @Override
    public final void onFramesRendered(AnalyticsListener.EventTime event, int i) {
        switch (this.kind) {
            case 0:
                LivePlayerActivity livePlayerActivity = (LivePlayerActivity) this.owner;
                ProgressState progressState = livePlayerActivity.progressState;
                // durationMs holds the realtime of the previous render callback, not a duration.
                // It is overwritten first, so the next callback measures from this one even when
                // this interval is rejected.
                Long l = progressState.durationMs;
                long j = event.realtimeMs;
                progressState.durationMs = Long.valueOf(j);
                if (l != null) {
                    long intervalMs = j - l.longValue();
                    // Intervals of 0 or less, or over 60000 ms, are ignored. The first callback,
                    // clock jumps and long pauses therefore leave primaryRatio unchanged.
                    if (intervalMs > 0 && intervalMs <= 60000) {
                        if (i < 0) {
                            i = 0;
                        }
                        if (i != 0) {
                            // primaryRatio is frames per second over the interval: 30 frames in
                            // 1000 ms gives 30.0, and 12 frames in 500 ms gives 24.0. A count of
                            // 0, including a clamped negative count, keeps the previous value.
                            livePlayerActivity.progressState.primaryRatio = Float.valueOf((i * 1000.0f) / intervalMs);
                        }
                    }
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onLoadInfoUpdated(LoadEventInfo loadInfo) {
        int kind = this.kind;
    }

    @Override
    public final void onAudioFormatChanged(AnalyticsListener.EventTime event, Format selection) {
        switch (this.kind) {
            case 0:
                return;
            default:
                Intrinsics.checkNotNullParameter(selection, "format");
                AppLog appLog = AppLog.INSTANCE;
                // Audio format changes are only logged, and only for the recorder kind; kind 0
                // returns at once.
                AppLog.info("QualitySwitch", "audio format changed id=" + selection.id + " mime=" + selection.sampleMimeType + " codecs=" + selection.codecs + " bitrate=" + selection.bitrate + " channels=" + selection.channelCount + " sampleRate=" + selection.sampleRate, null);
                return;
        }
    }
}
