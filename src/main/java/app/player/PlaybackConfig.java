/*
 * Three plain constants, VIDEO, AUDIO and MAIN, carrying no data.
 */
package app.player;

public enum PlaybackConfig {
    VIDEO,
    AUDIO,
    MAIN;
}
