/*
 * Adjusts PCM audio gain block by block: each queued buffer is measured for peak and mean power,
 * loud enough blocks update a running loudness estimate, and a smoothed gain aimed at an RMS of
 * -20 dB below full scale is applied and capped so the block peak stays at 0.98. A supported
 * configure, and every flush or reset, restarts the estimate and gain through resetState; params
 * and mode are volatile and are read while each block is processed.
 */
package app.ijkplayer;

import androidx.media3.common.audio.AudioProcessor;
import androidx.media3.common.audio.BaseAudioProcessor;

import app.player.Level;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Audio processor that steers the measured program loudness toward a fixed target level and
 * keeps the block peak below 0.98 of full scale.
 */
public final class LoudnessLimiter extends BaseAudioProcessor {
    public volatile LoudnessParams params;
    public volatile Level mode;

    public int bytesPerSample;
    public int sampleRate;
    public int channelCount;
    /**
     * integratedSec, energySum and frameCount collect gated blocks until the first estimate;
     * meanPower stays null until then, and currentGain carries the smoothed gain from one block to
     * the next.
     */
    public double integratedSec;
    public double energySum;
    public long frameCount;
    public Double meanPower;
    public float currentGain;

    @Override
    public void queueInput(ByteBuffer inputBuffer) {
        if (!inputBuffer.hasRemaining()) return;

        ByteBuffer outputBuffer = replaceOutputBuffer(inputBuffer.remaining());
        outputBuffer.order(ByteOrder.nativeOrder());

        // Read once so every step of this block uses the same params even if another thread
        // replaces them.
        LoudnessParams activeParams = params;
        if (mode == Level.Off || !isActive()) {
            outputBuffer.put(inputBuffer);
            outputBuffer.flip();
            return;
        }

        int bytesPerSample = this.bytesPerSample == 4 ? 4 : 2;
        // A duplicate is scanned so the input position stays put until the block is written; a
        // trailing partial sample is read in neither pass.
        ByteBuffer waveform = inputBuffer.duplicate().order(ByteOrder.nativeOrder());
        int start = waveform.position();
        int end = waveform.limit();
        // Counts samples over all channels; fewer bytes than one sample gives 0 and the block is
        // copied through unchanged.
        int sampleCount = (end - start) / bytesPerSample;
        if (sampleCount <= 0) {
            outputBuffer.put(inputBuffer);
            outputBuffer.flip();
            return;
        }

        double absMax = 0.0;
        double levelSum = 0.0;
        if (this.bytesPerSample == 4) {
            while (waveform.remaining() >= 4) {
                double sample = waveform.getFloat();
                absMax = Math.max(absMax, Math.abs(sample));
                levelSum += sample * sample;
            }
        } else {
            while (waveform.remaining() >= 2) {
                double sample = waveform.getShort() / 32768.0;
                absMax = Math.max(absMax, Math.abs(sample));
                levelSum += sample * sample;
            }
        }

        double meanPower = levelSum / sampleCount;
        if (meanPower < 0.0) meanPower = 0.0;
        double rms = Math.sqrt(meanPower);
        // Example: 16-bit samples all at 16384 read as 0.5, giving mean power 0.25, RMS 0.5 and
        // about -6.02 dB; an all-zero block is given -120 dB.
        double rmsDb = rms > 0.0 ? 20.0 * Math.log10(rms) : -120.0;
        int safeRate = sampleRate < 8_000 ? 8_000 : sampleRate;
        int channels = channelCount < 1 ? 1 : channelCount;
        // Block length in seconds from frames per channel, at least one frame, over a rate no
        // lower than 8000; 1920 stereo samples at 48000 Hz give 960 frames and 0.02 s.
        double blockSec = Math.max(1, sampleCount / channels) / (double) safeRate;

        // Only blocks louder than silenceGateDb feed the estimate, so quiet passages neither add
        // time nor pull the level down. The first estimate is the plain average power once
        // calibrationSignalSec of such audio has passed; later blocks move it by a weight from
        // exponentialCdf of block length and programIntegrationSec.
        if (rmsDb > activeParams.silenceGateDb) {
            integratedSec += blockSec;
            Double current = this.meanPower;
            if (current == null) {
                energySum += levelSum;
                frameCount += sampleCount;
                if (integratedSec >= activeParams.calibrationSignalSec
                        && frameCount > 0) {
                    this.meanPower = energySum / frameCount;
                }
            } else {
                double alpha = StreamUtilsKt.exponentialCdf(blockSec, activeParams.programIntegrationSec);
                this.meanPower = current + (meanPower - current) * alpha;
            }
        }

        Double currentMean = this.meanPower;
        // Gain in dB that would bring the estimated RMS to -20 dB, passed with minGainDb and
        // maxGainDb through k0.c_2.i; a mean power of 0.01 is RMS -20 dB and asks for 0 dB. The
        // 1e-12 floor keeps the log finite, and before any estimate startupGainDb is used.
        double targetGainDb = currentMean == null
                ? activeParams.startupGainDb
                : k0.c_2.i(-20.0 - 20.0 * Math.log10(Math.sqrt(currentMean < 1e-12 ? 1e-12 : currentMean)), activeParams.minGainDb, activeParams.maxGainDb);
        float targetGain = StreamUtilsKt.decibelsToGain(targetGainDb);
        float limiterLimit;
        if (absMax > 0.0) {
            // Largest gain that keeps this block's peak at 0.98; a peak of 0.49 allows 2.0, and a
            // silent block leaves the gain uncapped.
            limiterLimit = (float) (0.98F / absMax);
        } else {
            limiterLimit = Float.POSITIVE_INFINITY;
        }

        targetGain = Math.min(targetGain, limiterLimit);
        // A falling gain uses the attack time and a rising gain the release time, each turned into
        // a per-block step by exponentialCdf.
        double attack = targetGain < currentGain
                ? activeParams.gainAttackSec
                : activeParams.gainReleaseSec;
        float alpha = (float) StreamUtilsKt.exponentialCdf(blockSec, attack);
        currentGain += (targetGain - currentGain) * alpha;
        currentGain = k0.c_2.j(currentGain, activeParams.minGainLinear, activeParams.maxGainLinear);
        // Repeated after the k0.c_2.j step so that, whatever that step returns, the applied gain
        // keeps this block's peak at 0.98.
        if (!Float.isInfinite(limiterLimit) && !Float.isNaN(limiterLimit) && limiterLimit < currentGain) {
            currentGain = limiterLimit;
        }

        float gain = currentGain;
        // Rewinds the duplicate so the output pass rescans the same samples.
        waveform.position(start);
        if (this.bytesPerSample == 4) {
            while (waveform.remaining() >= 4) {
                float value = waveform.getFloat() * gain;
                outputBuffer.putFloat(k0.c_2.j(value, -1F, 1F));
            }
        } else {
            while (waveform.remaining() >= 2) {
                // The product is truncated toward zero by the int cast before k0.c_2.k with the
                // 16-bit limits and the narrowing to short.
                int value = (int) (waveform.getShort() * gain);
                outputBuffer.putShort((short) k0.c_2.k(value, -32768, 32767));
            }
        }

        // Marks the whole input consumed, partial trailing bytes included, only after the output
        // is written.
        inputBuffer.position(end);
        outputBuffer.flip();
    }

    @Override
    protected AudioProcessor.AudioFormat onConfigure(AudioProcessor.AudioFormat inputAudioFormat) {
        // Only encodings 2 and 4 are accepted; the class reads them as 16-bit and float samples
        // and reuses the value as the byte width. Anything else returns NOT_SET and leaves the
        // state untouched.
        if (inputAudioFormat.encoding != 2 && inputAudioFormat.encoding != 4) {
            AudioProcessor.AudioFormat notSet = AudioProcessor.AudioFormat.NOT_SET;
            return notSet;
        }

        bytesPerSample = inputAudioFormat.encoding;
        // A missing rate or channel count falls back to 48000 Hz and 2 channels.
        sampleRate = inputAudioFormat.sampleRate > 0 ? inputAudioFormat.sampleRate : 48_000;
        channelCount = inputAudioFormat.channelCount > 0 ? inputAudioFormat.channelCount : 2;
        resetState();
        return inputAudioFormat;
    }

    @Override
    protected void onFlush() {
        resetState();
    }

    @Override
    protected void onReset() {
        resetState();
    }

    public void resetState() {
        integratedSec = 0.0;
        energySum = 0.0;
        frameCount = 0;
        meanPower = null;
        // params must be non-null here unless mode is Off, since configure, flush and reset all
        // come through this method.
        currentGain = mode == Level.Off ? 1F : params.startupGainLinear;
    }

    /** The gain starts again from the current mode's start-up gain (resetState). */
    public void applyGain() {
        resetState();
    }
}
