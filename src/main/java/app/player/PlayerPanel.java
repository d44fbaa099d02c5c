/*
 * Names the player's side panels; the parts list is the only one.
 */
package app.player;

/** The side panels of the player screen. */
public enum PlayerPanel {
    PARTS
}
