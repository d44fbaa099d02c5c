/*
 * Pairs a fixed ListPanelMetrics with a mutable Float that starts as null.
 */
package app.player;

public final class MetricsHolder {
   public final ListPanelMetrics metrics;
   public Float cachedElevation;

   public MetricsHolder(ListPanelMetrics metrics) {
      this.metrics = metrics;
      this.cachedElevation = null;
   }
}
