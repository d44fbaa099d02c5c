/*
 * Singleton function reference that turns a VideoCardInfo into its default player playlist item by
 * delegating to ViewBindings.defaultVideoCardPlaylistItem.
 */
package app.up.detail;

import app.detail.load.ViewBindings;
import kotlin.jvm.functions.Function1;
import app.feed.card.VideoCardInfo;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class VideoCardPlaylistItemMapper extends FunctionReferenceImpl implements Function1 {
    /**
     * The arguments give arity 1, the owner class, and the name and JVM signature that describe
     * the referenced function.
     */
    public static final VideoCardPlaylistItemMapper PLAYLIST_ITEM_MAPPER = new VideoCardPlaylistItemMapper(1, ViewBindings.class, "defaultVideoCardPlaylistItem", "defaultVideoCardPlaylistItem(Lblbl/cat3399/core/model/VideoCard;)Lblbl/cat3399/feature/player/PlayerPlaylistItem;", 1);

    public VideoCardPlaylistItemMapper(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    @Override // app.function.Function1
    public final Object invoke(Object obj) {
        // An argument that is not a VideoCardInfo fails the cast, and null fails the check.
        VideoCardInfo p0 = (VideoCardInfo) obj;
        Intrinsics.checkNotNullParameter(p0, "p0");
        return ViewBindings.defaultVideoCardPlaylistItem(p0);
    }
}
