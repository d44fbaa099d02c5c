package app.player;

import app.ijkplayer.PlayerController;
import app.util.FloatHashing;
import blbl.cat3399.feature.player.PlayerActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Receives player events; most callbacks are no-ops and only dropped frames, decoder name, first
 * rendered frame, video format and frame rate update the activity's stats.
 */
public final class PlayerEventListener implements s0.b_2 {
   public final PlayerActivity activity;
   public final PlayerController player;

   public PlayerEventListener(PlayerActivity activity, PlayerController player) {
      this.activity = activity;
      this.player = player;
   }

   @Override
   public final void c(s0.a_2 eventTime, int count, long elapsedMs) {
   }

   @Override
   public final void h(s0.a_2 eventTime, D0.D_2 mediaLoadData) {
   }

   @Override
   public final void i(j0.Q_2 tracks, r0.p0_2 trackSelections) {
   }

   @Override
   public final void g(r0.g_2 decoderCounters) {
   }

   @Override
   public final void m(D0.D_2 mediaLoadData) {
   }

   @Override
   public final void d(int audioSessionId) {
   }

   @Override
   public final void b(j0.K_2 timeline) {
   }

   @Override
   public final void a(j0.h0_2 item) {
   }

   @Override
   public final void n(s0.a_2 eventTime, j0.o_2 format) {
   }

   @Override
   public final void e(s0.a_2 eventTime, int frames) {
      PlaybackStats s = this.activity.stats;
      // Adds the event's dropped-frame count to a running total on the shared stats, so the total
      // survives across many events.
      s.droppedFrames += k0.c_2.g(frames, 0L);
   }

   @Override
   public final void f(s0.a_2 eventTime, String decoderName) {
      Intrinsics.checkNotNullParameter(decoderName, "decoderName");
      this.activity.stats.decoderName = decoderName;
   }

   @Override
   public final void j(s0.a_2 eventTime, Object output) {
      Intrinsics.checkNotNullParameter(output, "output");
      // The flag is set before logging so the first-frame line is written at most once per
      // activity, even if later frames reach this callback.
      if (!this.activity.firstFrameReported) {
         this.activity.firstFrameReported = true;
         DebugLogger logger = this.activity.debugLogger;
         if (logger != null) {
            logger.log("exo:firstFrame", FloatHashing.describe(this.player.getCurrentPosition(), "pos=", "ms"));
         }
      }
   }

   @Override
   public final void k(s0.a_2 eventTime, j0.o_2 format, r0.h_2 decoderReuseEvaluation) {
      Intrinsics.checkNotNullParameter(format, "format");
      PlaybackStats stats = this.activity.stats;
      int width = format.v;
      // A non-positive width or height means the size is unknown, so it is stored as null instead
      // of zero.
      stats.videoWidth = width <= 0 ? null : width;
      int height = format.w;
      stats.videoHeight = height <= 0 ? null : height;
      float ratio = format.z;
      // Only a positive pixel aspect ratio is kept; zero, negative or NaN become null.
      stats.pixelAspectRatio = ratio > 0.0F ? ratio : null;
   }

   @Override
   public final void l(s0.a_2 eventTime, int frames) {
      PlaybackStats stats = this.activity.stats;
      Long prev = stats.lastFrameTimeMs;
      long now = eventTime.a;
      // The timestamp is stored before the checks so the next event always measures from this one,
      // even when this one yields no rate.
      stats.lastFrameTimeMs = now;
      if (prev != null) {
         long dtMs = now - prev;
         // Gaps of zero, negative, or over a minute are skipped, so a stale or reordered timestamp
         // cannot produce a huge or negative rate.
         if (dtMs > 0L && dtMs <= 60000L) {
            int count = frames;
            if (frames < 0) {
               count = 0;
            }

            if (count != 0) {
               // Example: 30 frames over 500 ms gives 30 * 1000 / 500 = 60 fps.
               Float fps = (float)count * 1000.0F / (float)dtMs;
               this.activity.stats.fps = fps;
            }
         }
      }
   }
}
