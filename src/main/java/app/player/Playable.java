package app.player;

/** What the player engine plays for a video part: a DashSource, a ProgressiveSource or a DirectSource. */
public sealed interface Playable permits DashSource, ProgressiveSource, DirectSource {
}
