/*
 * The ordinals run Init 0, Rendering 1, Ready 2. LayoutEntry starts at Init.
 */
package layout;

/** The state of an entry's cached bitmap: none, being drawn on the cache thread, ready. */
public enum RenderState {
    Init,
    Rendering,
    Ready
}
