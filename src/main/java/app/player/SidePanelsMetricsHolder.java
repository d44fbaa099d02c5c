/*
 * Pairs a metrics object with a mutable Float cache that starts as null.
 */
package app.player;

public final class SidePanelsMetricsHolder {
    public final SidePanelsBaseMetrics metrics;
    public Float cachedValue = null;

    public SidePanelsMetricsHolder(SidePanelsBaseMetrics metrics) {
        this.metrics = metrics;
    }
}
