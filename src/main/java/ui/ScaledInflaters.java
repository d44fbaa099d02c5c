/*
 * Makes app.actions.ViewExtensions' static helpers reachable under ui, adding none of its own.
 */
package ui;

/** Another name of app.actions.ViewExtensions (createScaledInflater and the other helpers). */
public final class ScaledInflaters extends app.actions.ViewExtensions {
    private ScaledInflaters() {
    }
}
