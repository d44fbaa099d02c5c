/*
 * Shared function object DEFAULT_INSTANCE_D: given a VideoCardInfo, it returns whatever
 * CardPlaylistUtil.defaultVideoCardPlaylistItem makes of it.
 */
package app.detail.load;

import kotlin.jvm.internal.Intrinsics;
import app.feed.card.VideoCardInfo;

public final class PlaylistItemRefD extends S3.f_2 implements kotlin.jvm.functions.Function1 {
    /**
     * The values given here are passed to S3.f_2; the mapping in invoke does not depend on them.
     */
    public static final PlaylistItemRefD DEFAULT_INSTANCE_D = new PlaylistItemRefD(1, CardPlaylistUtil.class, "defaultVideoCardPlaylistItem", "defaultVideoCardPlaylistItem(Lblbl/cat3399/core/model/VideoCard;)Lblbl/cat3399/feature/player/PlayerPlaylistItem;", 1);

    @Override
    public final Object invoke(Object obj) {
        VideoCardInfo videoCardInfo = (VideoCardInfo) obj;
        // A null card is rejected by this check and never reaches CardPlaylistUtil.
        Intrinsics.checkNotNullParameter(videoCardInfo, "p0");
        return CardPlaylistUtil.defaultVideoCardPlaylistItem(videoCardInfo);
    }

    public PlaylistItemRefD(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }
}
