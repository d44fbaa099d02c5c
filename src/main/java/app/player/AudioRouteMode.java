/*
 * Three audio routing choices: SystemAudio, PlayerDefault and KeyEventReplay.
 */
package app.player;

public enum AudioRouteMode {
    SystemAudio,
    PlayerDefault,
    KeyEventReplay;
}
