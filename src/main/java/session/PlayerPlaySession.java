/*
 * Immutable holder for the owner object of one playback; owner is set once and never replaced.
 */
package session;

/** The playback of one video in the player screen, as the gesture controller sees it: owner is the PlayerActivity playing it. */
public final class PlayerPlaySession {
    public final Object owner;

    public PlayerPlaySession(Object owner) {
        this.owner = owner;
    }
}
