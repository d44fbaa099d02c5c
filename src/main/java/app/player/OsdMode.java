/*
 * The three states the player's on-screen controls can be in.
 */
package app.player;

public enum OsdMode {
    Hidden,
    Full,
    SeekTransient;

    OsdMode() {
    }
}
