/*
 * Receives hold progress as a float; AnimatorCallbackListener sets 1.0 on it when a hold finishes.
 */
package app.player;

public interface HoldProgressTarget {
    void setHoldProgress(float value);
}
