package app.ijkplayer;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.os.Build;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

import androidx.media3.common.audio.AudioProcessor;
import androidx.media3.exoplayer.Renderer;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.audio.DefaultAudioSink;
import androidx.media3.exoplayer.audio.MediaCodecAudioRenderer;
import androidx.media3.exoplayer.image.BitmapFactoryImageDecoder;
import androidx.media3.exoplayer.image.ImageRenderer;
import androidx.media3.exoplayer.mediacodec.DefaultMediaCodecAdapterFactory;
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector;
import androidx.media3.exoplayer.metadata.MetadataOutput;
import androidx.media3.exoplayer.metadata.MetadataRenderer;
import androidx.media3.exoplayer.text.TextOutput;
import androidx.media3.exoplayer.text.TextRenderer;
import androidx.media3.exoplayer.video.MediaCodecVideoRenderer;
import androidx.media3.exoplayer.video.VideoRendererEventListener;
import androidx.media3.exoplayer.video.spherical.CameraMotionRenderer;

/**
 * Creates the Media3 renderers used by the player.
 */
public final class RendererFactory {

    public final Context mContext;
    public final DefaultMediaCodecAdapterFactory mBandwidthMeter;
    public final LoudnessLimiter mMediaExtractor;

    public RendererFactory(Context context, LoudnessLimiter mediaExtractor) {
        this.mContext = context;
        this.mBandwidthMeter = new DefaultMediaCodecAdapterFactory(
                mContext
        );
        this.mMediaExtractor = mediaExtractor;
    }

    /**
     * Creates the renderers; text and metadata renderers run on the handler's looper.
     */
    public final Renderer[] createRenderers(
            Handler mainHandler,
            VideoRendererEventListener videoRendererEventListener,
            AudioRendererEventListener audioRendererEventListener,
            TextOutput textRendererOutput,
            MetadataOutput metadataRendererOutput
    ) {
        List<Renderer> list = new ArrayList<>();
        MediaCodecSelector codecSelector = MediaCodecSelector.DEFAULT;
        /*
         * Video renderer, configured and built through its builder.
         */
        MediaCodecVideoRenderer.Builder videoBuilder = new MediaCodecVideoRenderer.Builder(mContext);
        videoBuilder.setCodecAdapterFactory(mBandwidthMeter);
        videoBuilder.setMediaCodecSelector(codecSelector);
        videoBuilder.setAllowedJoiningTimeMs(5000L);
        videoBuilder.setEnableDecoderFallback(false);
        videoBuilder.setEventHandler(mainHandler);
        videoBuilder.setEventListener(videoRendererEventListener);
        videoBuilder.setMaxDroppedFramesToNotify(50);
        videoBuilder.experimentalSetParseAv1SampleDependencies(false);
        // Long.MIN_VALUE + 1, used here as an unset time marker rather than a real duration.
        videoBuilder.experimentalSetLateThresholdToDropDecoderInputUs(-9223372036854775807L);
        if (Build.VERSION.SDK_INT >= 34) {
            videoBuilder.experimentalSetEnableMediaCodecBufferDecodeOnlyFlag(false);
        }
        // The builder may be built only once, and handler and listener must be set together.
        list.add(videoBuilder.build());
        /*
         * Audio renderer whose sink runs the extractor as an audio processor.
         */
        Intrinsics.checkNotNullParameter(mContext, "context");
        DefaultAudioSink.Builder audioSinkBuilder = new DefaultAudioSink.Builder(mContext);
        audioSinkBuilder.setEnableFloatOutput(false);
        audioSinkBuilder.setEnableAudioTrackPlaybackParams(false);
        // The extractor is the only audio processor, so every decoded audio buffer passes through
        // it before the sink.
        audioSinkBuilder.setAudioProcessors(new AudioProcessor[]{mMediaExtractor});
        // A sink builder may be built only once; build() also supplies the default offload
        // support provider.
        list.add(new MediaCodecAudioRenderer(
            mContext,
            mBandwidthMeter,
            codecSelector,
            false,
            mainHandler,
            audioRendererEventListener,
            audioSinkBuilder.build()
        ));
        /*
         * Text renderer.
         */
         list.add(
                 new TextRenderer(
                 textRendererOutput,
                 mainHandler.getLooper()
         ));

        /*
         * Metadata renderer.
         */
        list.add(
                new MetadataRenderer(
                metadataRendererOutput,
                mainHandler.getLooper()
        ));

        /*
         * A second metadata renderer on the same output.
         */
        list.add(
                new MetadataRenderer(
                metadataRendererOutput,
                mainHandler.getLooper()
        ));
        CameraMotionRenderer deviceRenderer = new CameraMotionRenderer();
        list.add(deviceRenderer);

        // The image renderer decodes with its own bitmap decoder factory and has no image output.
        BitmapFactoryImageDecoder.Factory bandwidthMeter = new BitmapFactoryImageDecoder.Factory(mContext);
        list.add(new ImageRenderer(bandwidthMeter, null));
        // Renderer order in this array is the order the player indexes them by; reordering changes
        // track-to-renderer mapping.
        return list.toArray(new Renderer[0]);
    }
}
