/*
 * Adapts CardPlaylistUtil.defaultVideoCardPlaylistItem to a one-argument Kotlin function: invoke
 * casts its argument to VideoCardInfo, throws on null through checkNotNullParameter, and returns
 * the playlist item produced for that card.
 */
package app.detail.load;

import app.feed.card.VideoCardInfo;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class VideoCardPlaylistItemMapperCopy extends FunctionReferenceImpl implements Function1 {
    /**
     * Arity 1, owner class, method name and signature only feed FunctionReferenceImpl's metadata;
     * invoke calls the method directly without them.
     */
    public static final VideoCardPlaylistItemMapperCopy instance = new VideoCardPlaylistItemMapperCopy(1, CardPlaylistUtil.class, "defaultVideoCardPlaylistItem", "defaultVideoCardPlaylistItem(Lblbl/cat3399/core/model/VideoCard;)Lblbl/cat3399/feature/player/PlayerPlaylistItem;", 1);

    public VideoCardPlaylistItemMapperCopy(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    @Override
    public final Object invoke(Object obj) {
        VideoCardInfo videoCardInfo = (VideoCardInfo) obj;
        Intrinsics.checkNotNullParameter(videoCardInfo, "p0");
        return CardPlaylistUtil.defaultVideoCardPlaylistItem(videoCardInfo);
    }
}
