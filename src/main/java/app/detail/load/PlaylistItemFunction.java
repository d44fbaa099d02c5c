/*
 * Wraps CardPlaylistUtil.defaultVideoCardPlaylistItem as a Kotlin function reference, so it can be
 * passed wherever a one-argument function over a VideoCardInfo is expected. invoke only casts its
 * argument and delegates.
 */
package app.detail.load;

import app.feed.card.VideoCardInfo;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class PlaylistItemFunction extends FunctionReferenceImpl implements Function1 {
    /**
     * One shared instance. The name and signature strings describe the referenced function for
     * reflection and for comparing function references; they play no part in the call itself.
     */
    public static final PlaylistItemFunction playlistItemMapper = new PlaylistItemFunction(1, CardPlaylistUtil.class, "defaultVideoCardPlaylistItem", "defaultVideoCardPlaylistItem(Lblbl/cat3399/core/model/VideoCard;)Lblbl/cat3399/feature/player/PlayerPlaylistItem;", 1);

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        VideoCardInfo videoCardInfo = (VideoCardInfo) obj;
        Intrinsics.checkNotNullParameter(videoCardInfo, "p0");
        return CardPlaylistUtil.defaultVideoCardPlaylistItem(videoCardInfo);
    }

    public PlaylistItemFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
