/*
 * Passes a playlist between screens through a static concurrent map keyed by random UUID strings.
 * createToken stores a Playlist and returns its key, and get reads it back by that key.
 */
package app.player;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Hands a playlist from the screen that opens the player to the player: the opener stores it
 * under a fresh token (passed as the "playlist_token" extra) and the player takes it back.
 */
public final class PlaylistTokens {
    public static final ConcurrentHashMap<String, Playlist> store = new ConcurrentHashMap<>();

    private PlaylistTokens() {
    }

    /** A stored playlist: its entries, the one to play, its source key, the cards and the loader of further pages. */
    public static final class Playlist {
        public final List items;
        public final int index;
        public final String sourceKey;
        public final List cards;
        public final PlaylistLoader loader;

        Playlist(List items, int index, String sourceKey, List cards, PlaylistLoader loader) {
            this.items = items;
            this.index = index;
            this.sourceKey = sourceKey;
            this.cards = cards;
            this.loader = loader;
        }
    }

    /** Stores the playlist and returns its token. */
    public static String createToken(List items, int index, String sourceKey, List cards, PlaylistLoader loader) {
        // A random UUID makes a collision with a stored token unlikely.
        String token = UUID.randomUUID().toString();
        // get leaves entries in the map, so a token can be read more than once.
        store.put(token, new Playlist(items, index, sourceKey, cards, loader));
        return token;
    }

    /** The playlist stored under token, or null. */
    public static Playlist get(String token) {
        // ConcurrentHashMap rejects null keys, so a null token is answered with null before any
        // lookup.
        return token == null ? null : store.get(token);
    }
}
