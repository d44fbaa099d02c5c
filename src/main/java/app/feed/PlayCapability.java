/*
 * Plain constants with no fields or methods; ordinal() follows declaration order.
 */
package app.feed;

/** What a video repository can be asked for through NetworkClientHolder.client.forCapability. */
public enum PlayCapability {
    VIDEO_COLLECTION_SECTIONS,
    VIDEO_SERIES_ARCHIVES,
    VIDEO_PLAYER_INFO,
    VIDEO_ONLINE_STATUS,
    VIDEO_SHOT
}
