/*
 * Bundles a card list's playlist key with three suppliers and turns them into a playback source on
 * demand. resolve reads the current cards and builds the continuation loader at call time, so each
 * call reflects the list as it is then.
 */
package detail;

import app.detail.load.VideoCardPlaybackSource;
import app.player.PlaylistLoader;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.List;

/**
 * The playback source of a card list, read when one of its cards is opened (ViewBindings.openCard):
 * the playlist key (e.g. "UpDetail:<mid>:<section key>"), the cards shown now, the factory that
 * turns a card into a player playlist entry and, built only then, the loader that fetches further
 * pages for the player (null: the playlist is just these cards).
 */
public final class DetailBinding {
    public final String source;
    public final Function0 cards;
    public final Function1 playlistItemFactory;
    public final Function0 continuation;

    public DetailBinding(String source, Function0 cards, Function1 playlistItemFactory, Function0 continuation) {
        this.source = source;
        this.cards = cards;
        this.playlistItemFactory = playlistItemFactory;
        this.continuation = continuation;
    }

    public VideoCardPlaybackSource resolve() {
        // The supplier must return a List; it is invoked again on every resolve, and the result is
        // not kept.
        List current = (List) cards.invoke();
        // A null continuation gives a null loader; otherwise the supplier's result must be a
        // PlaylistLoader or the cast throws.
        PlaylistLoader loader = continuation != null ? (PlaylistLoader) continuation.invoke() : null;
        return new VideoCardPlaybackSource(current, source, playlistItemFactory, loader);
    }
}
