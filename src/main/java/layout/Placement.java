/*
 * The declaration order SCROLL, TOP, BOTTOM fixes the ordinals 0, 1, 2.
 */
package layout;

/** Where an entry runs: scrolling across, fixed at the top, fixed at the bottom. */
public enum Placement {
    SCROLL,
    TOP,
    BOTTOM
}
