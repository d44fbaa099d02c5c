/*
 * Kinds of live tab: recommended, followed, or category area.
 */
package app.category2;

public enum LiveTabKind {
    RECOMMEND,
    FOLLOWING,
    AREA
}
