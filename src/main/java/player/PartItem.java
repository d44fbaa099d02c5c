package player;

/**
 * What the player's end-of-video listener plays next, as the listener names it: the auto-next
 * target, app.player.VideoListItem (a page, a parts entry or a recommended video).
 */
public interface PartItem {
}
