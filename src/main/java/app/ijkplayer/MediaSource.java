package app.ijkplayer;

/**
 * Describes what the player should stream.
 */
public interface MediaSource {
}
