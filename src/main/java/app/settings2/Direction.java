/*
 * Two-value enum naming a direction, either up or down.
 */
package app.settings2;

public enum Direction {
    Up,
    Down;

    Direction() {
    }
}
