/*
 * Unchecked, so it passes up through callers without being declared; only the message is kept.
 */
package app.error;

/** A playback failure reported by the native player engine (what/extra codes in the message). */
public final class PlayerException extends RuntimeException {
    public PlayerException(String message) {
        super(message);
    }
}
