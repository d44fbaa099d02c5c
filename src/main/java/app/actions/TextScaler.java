/*
 * Float scaling with a lower bound, provided by ScaledResources through its scale method.
 */
package app.actions;

/** Another name of ScaledResources, as the folder page's title resizing takes it. */
public interface TextScaler {
    float scale(float value, float min);
}
