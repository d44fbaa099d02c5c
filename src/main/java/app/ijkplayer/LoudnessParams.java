/*
 * Immutable bundle of loudness tuning values read by LoudnessLimiter for each block and on reset,
 * with value equality over all eleven fields. The decibel and linear fields are separate inputs:
 * nothing here derives one from the other, and the limiter uses minGainDb and maxGainDb for the
 * target and minGainLinear and maxGainLinear for the smoothed gain.
 */
package app.ijkplayer;

/**
 * Tuning values for {@link LoudnessLimiter}.
 */
public final class LoudnessParams {
    public final double startupGainDb;
    public final double maxGainDb;
    public final double minGainDb;
    /**
     * Blocks whose RMS in dB is at or below this level are left out of the loudness estimate.
     */
    public final double silenceGateDb;
    /**
     * Seconds of above-gate audio summed before the first estimate is formed;
     * programIntegrationSec then sets how fast later blocks move it.
     */
    public final double calibrationSignalSec;
    public final double programIntegrationSec;
    /**
     * Time constants for the smoothed gain: attack when it falls, release when it rises.
     */
    public final double gainAttackSec;
    public final double gainReleaseSec;
    /**
     * Gain the limiter starts from after each reset unless its mode is Off; startupGainDb is the
     * target it moves toward until an estimate exists.
     */
    public final float startupGainLinear;
    public final float maxGainLinear;
    public final float minGainLinear;

    public LoudnessParams(
            double startupGainDb,
            double maxGainDb,
            double minGainDb,
            double silenceGateDb,
            double calibrationSignalSec,
            double programIntegrationSec,
            double gainAttackSec,
            double gainReleaseSec,
            float startupGainLinear,
            float maxGainLinear,
            float minGainLinear
    ) {
        this.startupGainDb = startupGainDb;
        this.maxGainDb = maxGainDb;
        this.minGainDb = minGainDb;
        this.silenceGateDb = silenceGateDb;
        this.calibrationSignalSec = calibrationSignalSec;
        this.programIntegrationSec = programIntegrationSec;
        this.gainAttackSec = gainAttackSec;
        this.gainReleaseSec = gainReleaseSec;
        this.startupGainLinear = startupGainLinear;
        this.maxGainLinear = maxGainLinear;
        this.minGainLinear = minGainLinear;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LoudnessParams)) return false;
        LoudnessParams t = (LoudnessParams) o;
        // Double.compare and Float.compare make NaN equal to NaN and 0.0 differ from -0.0, the
        // same bit-based view hashCode uses, so equal objects hash alike.
        if (Double.compare(startupGainDb, t.startupGainDb) != 0) return false;
        if (Double.compare(maxGainDb, t.maxGainDb) != 0) return false;
        if (Double.compare(minGainDb, t.minGainDb) != 0) return false;
        if (Double.compare(silenceGateDb, t.silenceGateDb) != 0) return false;
        if (Double.compare(calibrationSignalSec, t.calibrationSignalSec) != 0) return false;
        if (Double.compare(programIntegrationSec, t.programIntegrationSec) != 0) return false;
        if (Double.compare(gainAttackSec, t.gainAttackSec) != 0) return false;
        if (Double.compare(gainReleaseSec, t.gainReleaseSec) != 0) return false;
        if (Float.compare(startupGainLinear, t.startupGainLinear) != 0) return false;
        if (Float.compare(maxGainLinear, t.maxGainLinear) != 0) return false;
        if (Float.compare(minGainLinear, t.minGainLinear) != 0) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Each double is folded to an int as the upper 32 bits XOR the lower 32 bits of its bit
        // pattern, the same fold Double.hashCode applies, then combined with the usual 31
        // multiplier.
        long b = Double.doubleToLongBits(startupGainDb);
        int r = (int) (b ^ (b >>> 32));
        b = Double.doubleToLongBits(maxGainDb);
        r = r * 31 + (int) (b ^ (b >>> 32));
        b = Double.doubleToLongBits(minGainDb);
        r = r * 31 + (int) (b ^ (b >>> 32));
        b = Double.doubleToLongBits(silenceGateDb);
        r = r * 31 + (int) (b ^ (b >>> 32));
        b = Double.doubleToLongBits(calibrationSignalSec);
        r = r * 31 + (int) (b ^ (b >>> 32));
        b = Double.doubleToLongBits(programIntegrationSec);
        r = r * 31 + (int) (b ^ (b >>> 32));
        b = Double.doubleToLongBits(gainAttackSec);
        r = r * 31 + (int) (b ^ (b >>> 32));
        b = Double.doubleToLongBits(gainReleaseSec);
        r = r * 31 + (int) (b ^ (b >>> 32));
        r = r * 31 + Float.floatToIntBits(startupGainLinear);
        r = r * 31 + Float.floatToIntBits(maxGainLinear);
        r = r * 31 + Float.floatToIntBits(minGainLinear);
        return r;
    }

    @Override
    public String toString() {
        return "Params(startupGainDb=" + startupGainDb + ", maxGainDb=" + maxGainDb + ", minGainDb=" + minGainDb
                + ", silenceGateDb=" + silenceGateDb + ", calibrationSignalSec=" + calibrationSignalSec
                + ", programIntegrationSec=" + programIntegrationSec + ", gainAttackSec=" + gainAttackSec
                + ", gainReleaseSec=" + gainReleaseSec
                + ", startupGainLinear=" + startupGainLinear + ", maxGainLinear=" + maxGainLinear
                + ", minGainLinear=" + minGainLinear + ")";
    }
}
