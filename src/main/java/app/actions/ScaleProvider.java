/*
 * Integer and float scaling with a lower bound, implemented by ScaledResources.
 */
package app.actions;

/** Another name of ScaledResources, as the search panel's resizing helpers take it. */
public interface ScaleProvider {
    int scaleInt(int px, int min);

    float scaleFloat(float value, float min);
}
