/*
 * Immutable value bundling a card list, a source string, a one-argument function stored as
 * playlistItemFactory and an optional PlaylistLoader. equals and hashCode cover all four fields,
 * so two instances built from equal lists and sources still differ if they hold different function
 * objects.
 */
package app.detail.load;

import java.util.List;

import app.player.PlaylistLoader;
import app.support.FloatHashing;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class VideoCardPlaybackSource {
    public final List cards;
    public final PlaylistLoader continuation;
    public final Function1 playlistItemFactory;
    public final String source;

    /**
     * cards, source and the function must be non-null; the loader may be null.
     */
    public VideoCardPlaybackSource(List cards, String source, Function1 function1, PlaylistLoader playlistLoader) {
        Intrinsics.checkNotNullParameter(cards, "cards");
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(function1, "playlistItemFactory");
        this.cards = cards;
        this.source = source;
        this.playlistItemFactory = function1;
        this.continuation = playlistLoader;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VideoCardPlaybackSource)) {
            return false;
        }
        VideoCardPlaybackSource videoCardPlaybackSource = (VideoCardPlaybackSource) obj;
        // The function is compared with equals, which for function objects that do not override it
        // means the same instance.
        return Intrinsics.areEqual(this.cards, videoCardPlaybackSource.cards) && Intrinsics.areEqual(this.source, videoCardPlaybackSource.source) && Intrinsics.areEqual(this.playlistItemFactory, videoCardPlaybackSource.playlistItemFactory) && Intrinsics.areEqual(this.continuation, videoCardPlaybackSource.continuation);
    }

    public final int hashCode() {
        // Combines cards, then source, then the function, each step multiplied by 31.
        int hashCode = (this.playlistItemFactory.hashCode() + FloatHashing.combine(this.source, this.cards.hashCode() * 31, 31)) * 31;
        PlaylistLoader playlistLoader = this.continuation;
        // A null continuation adds 0, so it needs no null check in equals beyond areEqual.
        return hashCode + (playlistLoader == null ? 0 : playlistLoader.hashCode());
    }

    public final String toString() {
        return "VideoCardPlaybackSource(cards=" + this.cards + ", source=" + this.source + ", playlistItemFactory=" + this.playlistItemFactory + ", continuation=" + this.continuation + ")";
    }
}
