/*
 * Empty marker interface implemented by VideoOnlyRequest. It is distinct from the
 * app.compat.PlayerSource that VideoCardViewHolder binds.
 */
package app.player;

public interface PlayerSource {
}
