package app.ijkplayer;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

import r0.p0_2;

/**
 * Creates the Media3 renderers used by the player.
 */
public final class RendererFactory {

    public final Context mContext;
    public final A0.m_2 mBandwidthMeter;
    public final CardPlaylistUtil mMediaExtractor;

    public RendererFactory(Context context, CardPlaylistUtil mediaExtractor) {
        this.mContext = context;
        this.mBandwidthMeter = new A0.m_2(
                mContext,
                false
        );
        this.mMediaExtractor = mediaExtractor;
    }

    /**
     * Creates the renderers; text and metadata renderers run on the handler's looper.
     */
    public final r0.f_2[] createRenderers(
            Handler mainHandler,
            r0.y_2 videoRendererEventListener,
            r0.y_2 audioRendererEventListener,
            r0.y_2 textRendererOutput,
            r0.y_2 metadataRendererOutput
    ) {
        List<r0.f_2> list = new ArrayList<>();
        A0.p_2 codecSelector = A0.p_2.q;
        /*
         * Video renderer, configured and built through its builder.
         */
        J0.i videoBuilder = new J0.i(mContext);
        videoBuilder.d = mBandwidthMeter;
        videoBuilder.c = codecSelector;
        videoBuilder.e = 5000L;
        videoBuilder.f = false;
        videoBuilder.g = mainHandler;
        videoBuilder.h = videoRendererEventListener;
        videoBuilder.i = 50;
        videoBuilder.j = false;
        // Long.MIN_VALUE + 1, used here as an unset time marker rather than a real duration.
        videoBuilder.k = -9223372036854775807L;
        if (Build.VERSION.SDK_INT >= 34) {
            videoBuilder.l = false;
        }
        // The builder may be built only once; this check and setting b to true below enforce that.
        m0.a_2.k(!videoBuilder.b);
        Handler builderHandler = videoBuilder.g;
        // Handler and listener must be set together or not at all.
        m0.a_2.k(builderHandler == null && videoBuilder.h == null || builderHandler != null && videoBuilder.h != null);
        videoBuilder.b = true;
        list.add(new J0.l_2(videoBuilder));
        /*
         * Audio renderer whose sink runs the extractor as an audio processor.
         */
        S3.h_2.e(mContext, "context");
        t0.u_2 audioSinkBuilder = new t0.u_2(mContext);
        audioSinkBuilder.d = false;
        audioSinkBuilder.e = false;
        // The extractor is the only audio processor, so every decoded audio buffer passes through
        // it before the sink.
        audioSinkBuilder.c = new A0.q_2(new k0.g_2[]{mMediaExtractor});
        // A sink builder may be built only once; f is set right after this check.
        m0.a_2.k(!audioSinkBuilder.f);
        audioSinkBuilder.f = true;
        // Never true here because c was set above; kept as the builder's default for an empty
        // processor chain.
        if (audioSinkBuilder.c == null) {
            audioSinkBuilder.c = new A0.q_2(new k0.g_2[0]);
        }
        if (audioSinkBuilder.i == null) {
            audioSinkBuilder.i = new p0_2(mContext);
        }
        list.add(new t0.E_2(
            mContext,
            mBandwidthMeter,
            codecSelector,
            mainHandler,
            audioRendererEventListener,
            new t0.B_2(audioSinkBuilder)
        ));
        /*
         * Text renderer.
         */
         list.add(
                 new F0.f_2(
                 textRendererOutput,
                 mainHandler.getLooper()
         ));

        /*
         * Metadata renderer.
         */
        list.add(
                new B0.b_2(
                metadataRendererOutput,
                mainHandler.getLooper()
        ));

        /*
         * A second metadata renderer on the same output.
         */
        list.add(
                new B0.b_2(
                metadataRendererOutput,
                mainHandler.getLooper()
        ));
        K0.b_2 deviceRenderer = new K0.b_2();
        list.add(deviceRenderer);

        // A separate meter from mBandwidthMeter, so this renderer's measurements are not shared
        // with video and audio.
        A0.m_2 bandwidthMeter = new A0.m_2(mContext, false);
        list.add(new z0.f_2(bandwidthMeter));
        // Renderer order in this array is the order the player indexes them by; reordering changes
        // track-to-renderer mapping.
        return list.toArray(new r0.f_2[0]);
    }
}
