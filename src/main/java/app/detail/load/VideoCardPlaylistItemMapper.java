/*
 * Adapts CardPlaylistUtil.defaultVideoCardPlaylistItem to a one-argument Kotlin function: invoke
 * casts its argument to VideoCardInfo, throws on null through checkNotNullParameter, and returns
 * the converted playlist item. The shared instance serves as the card mapper for paged season
 * loaders.
 */
package app.detail.load;

import app.feed.card.VideoCardInfo;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class VideoCardPlaylistItemMapper extends FunctionReferenceImpl implements Function1 {
    public static final VideoCardPlaylistItemMapper instance = new VideoCardPlaylistItemMapper(1, CardPlaylistUtil.class, "defaultVideoCardPlaylistItem", "defaultVideoCardPlaylistItem(Lblbl/cat3399/core/model/VideoCard;)Lblbl/cat3399/feature/player/PlayerPlaylistItem;", 1);

    public VideoCardPlaylistItemMapper(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    @Override
    public final Object invoke(Object obj) {
        // An argument that is not a VideoCardInfo fails at this cast with ClassCastException.
        VideoCardInfo videoCardInfo = (VideoCardInfo) obj;
        Intrinsics.checkNotNullParameter(videoCardInfo, "p0");
        return CardPlaylistUtil.defaultVideoCardPlaylistItem(videoCardInfo);
    }
}
