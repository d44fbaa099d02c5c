/*
 * Immutable record of one moment of player state for debugging: playback state and flags, speed,
 * timeline positions, video size and decoder, frame rates, bit rate, network speed and cached
 * durations. Optional video details are boxed so they can be null. equals, hashCode and toString
 * all cover the sixteen fields in constructor order.
 */
package app.ijkplayer;

import kotlin.jvm.internal.Intrinsics;

public final class IjkDebugSnapshot {
    public final long audioCachedDurationMs;
    public final long bitRate;
    public final long bufferedPositionMs;
    public final long durationMs;
    public final Float fpsDecode;
    public final Float fpsOutput;
    public final boolean isPlaying;
    /**
     * playbackState is a raw int code; no set of allowed values is checked here.
     */
    public final int playbackState;
    public final float playbackSpeed;
    public final boolean playWhenReady;
    public final long positionMs;
    public final long tcpSpeed;
    public final long videoCachedDurationMs;
    public final Integer videoDecoder;
    public final Integer videoHeight;
    public final Integer videoWidth;

    /**
     * Stores each argument as given, with no range checks, so nothing ties positionMs,
     * bufferedPositionMs and durationMs to one another.
     */
    public IjkDebugSnapshot(int playbackState, boolean isPlaying, boolean playWhenReady, float playbackSpeed, long durationMs, long positionMs, long bufferedPositionMs, Integer videoWidth, Integer videoHeight, Integer videoDecoder, Float fpsDecode, Float fpsOutput, long bitRate, long tcpSpeed, long videoCachedDurationMs, long audioCachedDurationMs) {
        this.playbackState = playbackState;
        this.isPlaying = isPlaying;
        this.playWhenReady = playWhenReady;
        this.playbackSpeed = playbackSpeed;
        this.durationMs = durationMs;
        this.positionMs = positionMs;
        this.bufferedPositionMs = bufferedPositionMs;
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        this.videoDecoder = videoDecoder;
        this.fpsDecode = fpsDecode;
        this.fpsOutput = fpsOutput;
        this.bitRate = bitRate;
        this.tcpSpeed = tcpSpeed;
        this.videoCachedDurationMs = videoCachedDurationMs;
        this.audioCachedDurationMs = audioCachedDurationMs;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Null and instances of any other type fail this instanceof check and compare unequal.
        if (!(obj instanceof IjkDebugSnapshot)) {
            return false;
        }
        IjkDebugSnapshot ijkDebugSnapshot = (IjkDebugSnapshot) obj;
        // playbackSpeed uses Float.compare, so NaN equals NaN and 0.0f differs from -0.0f; the
        // boxed fields go through a null-safe comparison in which two nulls are equal.
        if (this.playbackState != ijkDebugSnapshot.playbackState || this.isPlaying != ijkDebugSnapshot.isPlaying || this.playWhenReady != ijkDebugSnapshot.playWhenReady || Float.compare(this.playbackSpeed, ijkDebugSnapshot.playbackSpeed) != 0 || this.durationMs != ijkDebugSnapshot.durationMs || this.positionMs != ijkDebugSnapshot.positionMs || this.bufferedPositionMs != ijkDebugSnapshot.bufferedPositionMs || !Intrinsics.areEqual(this.videoWidth, ijkDebugSnapshot.videoWidth) || !Intrinsics.areEqual(this.videoHeight, ijkDebugSnapshot.videoHeight) || !Intrinsics.areEqual(this.videoDecoder, ijkDebugSnapshot.videoDecoder) || !Intrinsics.areEqual(this.fpsDecode, ijkDebugSnapshot.fpsDecode) || !Intrinsics.areEqual(this.fpsOutput, ijkDebugSnapshot.fpsOutput) || this.bitRate != ijkDebugSnapshot.bitRate || this.tcpSpeed != ijkDebugSnapshot.tcpSpeed || this.videoCachedDurationMs != ijkDebugSnapshot.videoCachedDurationMs || this.audioCachedDurationMs != ijkDebugSnapshot.audioCachedDurationMs) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Fields are combined with the usual multiply-by-31 chain, and booleans contribute 1231 or
        // 1237. Example: playbackState 3 with both flags true gives ((3*31+1231)*31+1231)*31 =
        // 1310525 before the speed is mixed in.
        int hash = G.f_2.f(((((this.playbackState * 31) + (this.isPlaying ? 1231 : 1237)) * 31) + (this.playWhenReady ? 1231 : 1237)) * 31, this.playbackSpeed, 31);
        long durationMs = this.durationMs;
        // Each long is folded into an int by XORing its high and low halves; 5000 ms has a zero
        // high half, so it contributes 5000.
        int hash1 = (hash + ((int) (durationMs ^ (durationMs >>> 32)))) * 31;
        long positionMs = this.positionMs;
        int hash2 = (hash1 + ((int) (positionMs ^ (positionMs >>> 32)))) * 31;
        long bufferedPositionMs = this.bufferedPositionMs;
        int hash3 = (hash2 + ((int) (bufferedPositionMs ^ (bufferedPositionMs >>> 32)))) * 31;
        Integer videoWidth = this.videoWidth;
        // A null boxed field contributes 0, so a null and a value whose hash is 0 add the same
        // amount.
        int hash4 = (hash3 + (videoWidth == null ? 0 : videoWidth.hashCode())) * 31;
        Integer videoHeight = this.videoHeight;
        int hash5 = (hash4 + (videoHeight == null ? 0 : videoHeight.hashCode())) * 31;
        Integer videoDecoder = this.videoDecoder;
        int hash6 = (hash5 + (videoDecoder == null ? 0 : videoDecoder.hashCode())) * 31;
        Float fpsDecode = this.fpsDecode;
        int hash7 = (hash6 + (fpsDecode == null ? 0 : fpsDecode.hashCode())) * 31;
        Float fpsOutput = this.fpsOutput;
        int hash8 = (hash7 + (fpsOutput != null ? fpsOutput.hashCode() : 0)) * 31;
        long bitRate = this.bitRate;
        int hash9 = (hash8 + ((int) (bitRate ^ (bitRate >>> 32)))) * 31;
        long tcpSpeed = this.tcpSpeed;
        int hash10 = (hash9 + ((int) (tcpSpeed ^ (tcpSpeed >>> 32)))) * 31;
        long videoCachedDurationMs = this.videoCachedDurationMs;
        int hash11 = (hash10 + ((int) (videoCachedDurationMs ^ (videoCachedDurationMs >>> 32)))) * 31;
        long audioCachedDurationMs = this.audioCachedDurationMs;
        // The final field is added without a further *31, which ends the chain.
        return hash11 + ((int) (audioCachedDurationMs ^ (audioCachedDurationMs >>> 32)));
    }

    @Override
    public final String toString() {
        // Fields print in constructor order as name=value, and null boxed fields print as null.
        StringBuilder sb = new StringBuilder("IjkDebugSnapshot(playbackState=");
        sb.append(this.playbackState);
        sb.append(", isPlaying=");
        sb.append(this.isPlaying);
        sb.append(", playWhenReady=");
        sb.append(this.playWhenReady);
        sb.append(", playbackSpeed=");
        sb.append(this.playbackSpeed);
        sb.append(", durationMs=");
        sb.append(this.durationMs);
        sb.append(", positionMs=");
        sb.append(this.positionMs);
        sb.append(", bufferedPositionMs=");
        sb.append(this.bufferedPositionMs);
        sb.append(", videoWidth=");
        sb.append(this.videoWidth);
        sb.append(", videoHeight=");
        sb.append(this.videoHeight);
        sb.append(", videoDecoder=");
        sb.append(this.videoDecoder);
        sb.append(", fpsDecode=");
        sb.append(this.fpsDecode);
        sb.append(", fpsOutput=");
        sb.append(this.fpsOutput);
        sb.append(", bitRate=");
        sb.append(this.bitRate);
        sb.append(", tcpSpeed=");
        sb.append(this.tcpSpeed);
        sb.append(", videoCachedDurationMs=");
        sb.append(this.videoCachedDurationMs);
        sb.append(", audioCachedDurationMs=");
        return m0.u_2.l(sb, this.audioCachedDurationMs, ")");
    }
}
