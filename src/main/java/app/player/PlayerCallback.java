/*
 * Marker interface with no methods; ShortPressPair implements it.
 */
package app.player;

public interface PlayerCallback {
}
