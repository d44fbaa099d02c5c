package app.player;

import app.feed.card.VideoCardInfo;
import kotlin.jvm.functions.Function1;
import app.util.FunctionReference;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Maps a VideoCardInfo to a PlayerPlaylistItem. bvid, cid, aid and title are copied; the third
 * constructor argument is always null.
 */
public final class VideoCardToPlaylistItem extends FunctionReference implements Function1 {
    /**
     * Single shared instance: the arity 1 matches invoke's one argument, and the owner class and
     * name tie it to PlayerMediaLoader's videoCardToPlaylistItem.
     */
    public static final VideoCardToPlaylistItem INSTANCE = new VideoCardToPlaylistItem(1, PlayerMediaLoader.class, "videoCardToPlaylistItem", "videoCardToPlaylistItem(Lblbl/cat3399/core/model/VideoCard;)Lblbl/cat3399/feature/player/PlayerPlaylistItem;", 1);

    @Override
    public final Object invoke(Object obj) {
        // A non-VideoCardInfo argument fails here with ClassCastException.
        VideoCardInfo card = (VideoCardInfo) obj;
        // A null card throws before any field is read, so no item is built from a null card.
        Intrinsics.checkNotNullParameter(card, "p0");
        AtomicBoolean atomicBoolean = PlayerMediaLoader.riskWarningShown;
        String title = card.title;
        String bvid = card.bvid;
        Long cid = card.cid;
        Long aid = card.aid;
        return new PlayerPlaylistItem(bvid, cid, null, aid, title, 36);
    }

    /**
     * Forwards the reference metadata unchanged to FunctionReference; INSTANCE is its only caller
     * here.
     */
    public VideoCardToPlaylistItem(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }
}
