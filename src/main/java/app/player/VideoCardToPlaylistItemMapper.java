/*
 * Function-reference object that turns a VideoCardInfo into a PlayerPlaylistItem. The shared
 * VIDEO_CARD_TO_PLAYLIST_ITEM instance can be passed wherever a one-argument function is expected.
 */
package app.player;

import app.feed.card.VideoCardInfo;
import kotlin.jvm.functions.Function1;
import app.util.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import java.util.concurrent.atomic.AtomicBoolean;

public final class VideoCardToPlaylistItemMapper extends FunctionReference implements Function1 {
    /**
     * Arity 1, the owner class, the name and the JVM signature describe the referenced function to
     * FunctionReference.
     */
    public static final VideoCardToPlaylistItemMapper VIDEO_CARD_TO_PLAYLIST_ITEM = new VideoCardToPlaylistItemMapper(1, PlayerMediaLoader.class, "videoCardToPlaylistItem", "videoCardToPlaylistItem(Lblbl/cat3399/core/model/VideoCard;)Lblbl/cat3399/feature/player/PlayerPlaylistItem;", 1);

    public VideoCardToPlaylistItemMapper(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    @Override
    public final Object invoke(Object obj) {
        VideoCardInfo p0 = (VideoCardInfo) obj;
        // A null card throws here, naming p0, before any field is read.
        Intrinsics.checkNotNullParameter(p0, "p0");
        AtomicBoolean riskWarningShown = PlayerMediaLoader.riskWarningShown;
        // Carries bvid, cid, aid and title over from the card; the third argument is null.
        return new PlayerPlaylistItem(p0.bvid, p0.cid, null, p0.aid, p0.title, 36);
    }
}
