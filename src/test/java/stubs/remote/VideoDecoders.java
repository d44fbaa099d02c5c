// Stand-in for the device's video decoders (the host's part, not the app's): Robolectric has none.
package stubs.remote;

import android.media.MediaCodecInfo.CodecCapabilities;
import android.media.MediaCodecInfo.CodecProfileLevel;
import android.media.MediaFormat;

import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;

/**
 * Gives the Robolectric device a decoder for each video format the stand-in streams (AVC and HEVC),
 * so that the app's player selects the video track and plays it at the clock's pace. A decoder
 * hands each sample on as its frame and draws nothing. No audio decoder is given: the player plays
 * the video alone, on its own clock.
 */
public final class VideoDecoders {
    /**
     * Each decoder advertises two profile entries at one level, and the HEVC one lists Main twice,
     * so a stream in any other profile, such as HEVC Main 10, finds no decoder here.
     */
    private static final int BUFFER_SIZE = 256 * 1024;

    private VideoDecoders() {
    }

    /** Registers the decoders, for a run or for one test (StubServerRule removes them after it). */
    public static void install() {
        add("stub.avc.decoder", MediaFormat.MIMETYPE_VIDEO_AVC, CodecProfileLevel.AVCProfileBaseline, CodecProfileLevel.AVCProfileHigh, CodecProfileLevel.AVCLevel52);
        add("stub.hevc.decoder", MediaFormat.MIMETYPE_VIDEO_HEVC, CodecProfileLevel.HEVCProfileMain, CodecProfileLevel.HEVCProfileMain, CodecProfileLevel.HEVCMainTierLevel52);
    }

    /** Takes them away again, with the player's cached list of them (it outlives a test). */
    public static void remove() {
        ShadowMediaCodecList.reset();
        ShadowMediaCodec.clearCodecs();
        androidx.media3.exoplayer.mediacodec.MediaCodecUtil.clearDecoderInfoCache();
    }

    private static void add(String name, String mime, int profile, int highProfile, int level) {
        CodecProfileLevel[] levels = new CodecProfileLevel[2];
        for (int i = 0; i < 2; i++) {
            levels[i] = new CodecProfileLevel();
            levels[i].profile = i == 0 ? profile : highProfile;
            levels[i].level = level;
        }
        MediaFormat format = new MediaFormat();
        format.setString(MediaFormat.KEY_MIME, mime);
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName(name).setCapabilities(
                MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(format).setProfileLevels(levels)
                        .setColorFormats(new int[] {CodecCapabilities.COLOR_FormatYUV420Flexible}).build()).build());
        ShadowMediaCodec.addDecoder(name, new ShadowMediaCodec.CodecConfig(BUFFER_SIZE, BUFFER_SIZE, (in, out) -> out.put(in)));
    }
}
