/*
 * Pushes one PCM block through LoudnessLimiter set to a level preset and reads the first output
 * sample. The High preset must lower a full-scale sample by about 3 dB, and Off must leave it
 * unchanged.
 */
package app.ijkplayer;

import static org.junit.Assert.assertEquals;

import androidx.media3.common.C;
import androidx.media3.common.audio.AudioProcessor;

import app.player.Level;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The audio balance setting: the limiter's level presets applied to PCM blocks. */
@RunWith(RobolectricTestRunner.class)
public class LoudnessLimiterTest {

    @Test
    public void highLevelStartsAtMinusThreeDbAndOffPassesThrough() throws Exception {
        // At -3 dB, 32767 × 10^(-3/20) ≈ 32767 × 0.708 ≈ 23197, and the delta of 2 allows for
        // rounding.
        assertEquals(23197, firstSampleOut(Level.High), 2);
        assertEquals(32767, firstSampleOut(Level.Off));
    }

    /** Feeds one full-scale 16-bit mono block (10 ms at 48 kHz) through a limiter set to level. */
    private static int firstSampleOut(Level level) throws Exception {
        LoudnessLimiter limiter = new LoudnessLimiter();
        limiter.mode = level;
        limiter.params = StreamUtilsKt.buildBufferProfile(level);
        // In media3, configure only stages the format and flush makes it active, so flush must
        // come before input is queued.
        limiter.configure(new AudioProcessor.AudioFormat(48_000, 1, C.ENCODING_PCM_16BIT));
        limiter.flush();
        // 960 bytes hold 480 samples of 16 bits: 48 000 samples/s × 0.01 s = 480, mono.
        ByteBuffer in = ByteBuffer.allocateDirect(960).order(ByteOrder.nativeOrder());
        for (int i = 0; i < 480; i++) {
            // Alternating +32767 and -32767 keeps every sample at full scale.
            in.putShort((short) (i % 2 == 0 ? 32767 : -32767));
        }
        in.flip();
        limiter.queueInput(in);
        return limiter.getOutput().getShort(0);
    }
}
