/*
 * Copies Media3 analytics callbacks into the PlaybackStats object held by the activity, which
 * serves as shared state. The first-rendered-frame callback reads the player only for its current
 * position in the log. The frame-processing callback keeps the previous event time in the stats so
 * frame rate can be derived from consecutive events.
 */
package app.player;

import app.ijkplayer.PlayerController;
import app.util.FloatHashing;
import blbl.cat3399.feature.player.PlayerActivity;
import kotlin.jvm.internal.Intrinsics;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

/**
 * Receives player analytics events; only dropped frames, decoder name, first
 * rendered frame, video format and frame rate update the activity's stats.
 */
public final class PlayerEventListener implements AnalyticsListener {
   public final PlayerActivity activity;
   public final PlayerController player;

   public PlayerEventListener(PlayerActivity activity, PlayerController player) {
      this.activity = activity;
      this.player = player;
   }

   @Override
   public final void onDroppedVideoFrames(AnalyticsListener.EventTime eventTime, int frames, long elapsedMs) {
      PlaybackStats s = this.activity.stats;
      s.droppedFrames += k0.c_2.g(frames, 0L);
   }

   @Override
   public final void onVideoDecoderInitialized(AnalyticsListener.EventTime eventTime, String decoderName, long initializedTimestampMs, long initializationDurationMs) {
      Intrinsics.checkNotNullParameter(decoderName, "decoderName");
      this.activity.stats.decoderName = decoderName;
   }

   @Override
   public final void onRenderedFirstFrame(AnalyticsListener.EventTime eventTime, Object output, long renderTimeMs) {
      Intrinsics.checkNotNullParameter(output, "output");
      // The flag lets only the first call log; a null debug logger skips the log line but the flag
      // is still set.
      if (!this.activity.firstFrameLogged) {
         this.activity.firstFrameLogged = true;
         TraceTimer logger = this.activity.getDebugLogger();
         if (logger != null) {
            logger.log("exo:firstFrame", FloatHashing.describe(this.player.getCurrentPosition(), "pos=", "ms"));
         }
      }
   }

   @Override
   public final void onVideoInputFormatChanged(AnalyticsListener.EventTime eventTime, Format format, DecoderReuseEvaluation decoderReuseEvaluation) {
      Intrinsics.checkNotNullParameter(format, "format");
      PlaybackStats stats = this.activity.stats;
      int width = format.width;
      // Non-positive width, height or pixel ratio is stored as null, so Format's unset value
      // NO_VALUE (-1) becomes unknown instead of a number.
      stats.videoWidth = width <= 0 ? null : width;
      int height = format.height;
      stats.videoHeight = height <= 0 ? null : height;
      float ratio = format.pixelWidthHeightRatio;
      stats.pixelAspectRatio = ratio > 0.0F ? ratio : null;
   }

   @Override
   public final void onVideoFrameProcessingOffset(AnalyticsListener.EventTime eventTime, long totalProcessingOffsetUs, int frames) {
      PlaybackStats stats = this.activity.stats;
      // The new timestamp is saved before the interval is checked, so even a rejected interval
      // resets the baseline for the next event.
      Long prev = stats.lastFrameTimeMs;
      long now = eventTime.realtimeMs;
      stats.lastFrameTimeMs = now;
      if (prev != null) {
         long dtMs = now - prev;
         // Intervals of zero, negative values or over 60 seconds are discarded, and a frame count
         // of zero leaves fps unchanged. For example, 30 frames over 500 ms give 30*1000/500 = 60
         // fps.
         if (dtMs > 0L && dtMs <= 60000L) {
            int count = frames;
            if (frames < 0) {
               count = 0;
            }

            if (count != 0) {
               Float fps = (float)count * 1000.0F / (float)dtMs;
               this.activity.stats.fps = fps;
            }
         }
      }
   }
}
