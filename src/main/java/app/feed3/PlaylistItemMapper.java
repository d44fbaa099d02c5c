/*
 * Function reference shared through INSTANCE that turns a VideoCardInfo into a PlayerPlaylistItem.
 * The name and signature given to the base class only identify the reference; invoke builds the
 * item itself.
 */
package app.feed3;

import app.detail.load.ViewBindings;
import app.feed.card.VideoCardInfo;
import app.player.PlayerPlaylistItem;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class PlaylistItemMapper extends FunctionReferenceImpl implements Function1 {
    public static final PlaylistItemMapper INSTANCE = new PlaylistItemMapper(1, ViewBindings.class, "historyVideoCardPlaylistItem", "historyVideoCardPlaylistItem(Lblbl/cat3399/core/model/VideoCard;)Lblbl/cat3399/feature/player/PlayerPlaylistItem;", 1);

    public PlaylistItemMapper(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public Object invoke(Object item) {
        VideoCardInfo card = (VideoCardInfo) item;
        Intrinsics.checkNotNullParameter(card, "p0");
        // Copies six card fields in this order: bvid, cid, aid, epId, title, seasonId.
        PlayerPlaylistItem out = new PlayerPlaylistItem(card.bvid, card.cid, card.aid, card.epId, card.title, card.seasonId);
        return out;
    }
}
