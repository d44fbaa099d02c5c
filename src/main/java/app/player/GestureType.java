/*
 * Touch gesture modes; the player's tap handlers act only while the mode is None.
 */
package app.player;

public enum GestureType {
    None,
    Seek,
    Brightness,
    Volume,
    Blocked
}
