/*
 * Handles clicks and menu requests on the detail screen's video cards, each invoked with a card
 * and an index and chosen by kind. The two click kinds find the clicked card again in one of the
 * activity's card lists, take the playlist item at the same index from the matching item list,
 * register that list under a PlaylistTokens token and open PlayerActivity with the token and
 * index; the season kind can also attach a paged loader. The menu kinds pass the index to
 * openCardMenu. Every branch returns Unit.
 */
package app.detail.load;

import android.content.Intent;

import blbl.cat3399.feature.player.PlayerActivity;
import blbl.cat3399.feature.video.VideoDetailActivity;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import app.feed.card.VideoCardInfo;
import app.player.CardListKt;
import app.player.PlayerPlaylistItem;
import app.player.PlaylistLoader;
import app.player.PlaylistTokens;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class VideoDetailCardActionRunner extends Lambda implements Function2 {
    /**
     * 0 is a multi-page click, 1 a season click, 2 a menu for cards with a bvid, and any other
     * value a menu for every card.
     */
    public final int kind;
    public final VideoDetailActivity activity;

    public VideoDetailCardActionRunner(VideoDetailActivity videoDetailActivity, int i) {
        super(2);
        this.kind = i;
        this.activity = videoDetailActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // The index argument is read but ignored; the position comes from searching cards
                // by cid.
                VideoCardInfo videoCardInfo = (VideoCardInfo) obj;
                ((Number) obj2).intValue();
                Intrinsics.checkNotNullParameter(videoCardInfo, "card");
                VideoDetailActivity videoDetailActivity = this.activity;
                int i = VideoDetailActivity.SEED;
                videoDetailActivity.getClass();
                // A null or non-positive cid ends the click with no feedback.
                Long l = videoCardInfo.cid;
                if (l != null) {
                    l.longValue();
                    if (l.longValue() > 0) {
                        long longValue = l.longValue();
                        // Linear search for the first card whose cid equals the clicked one, -1 if
                        // none; e.g. cids [11, 12, 13] with cid 12 gives 1.
                        Iterator it = videoDetailActivity.cards.iterator();
                        int i2 = 0;
                        while (true) {
                            if (it.hasNext()) {
                                Long l2 = ((VideoCardInfo) it.next()).cid;
                                if (l2 != null && l2.longValue() == longValue) {
                                    break;
                                }
                                i2++;
                            } else {
                                i2 = -1;
                                break;
                            }
                        }
                        Integer num = Integer.valueOf(i2);
                        if (i2 < 0) {
                            num = null;
                        }
                        if (num != null) {
                            int intValue = num.intValue();
                            // That index is applied to pages, so pages and cards must stay aligned
                            // entry for entry; an empty list or an index past its end drops the
                            // click.
                            List list = videoDetailActivity.pages;
                            if (!list.isEmpty() && intValue >= 0 && intValue < list.size()) {
                                PlayerPlaylistItem playerPlaylistItem = (PlayerPlaylistItem) list.get(intValue);
                                // The bvid comes from the page item, not the card, and must be
                                // non-blank after trimming.
                                String obj3 = StringsKt.trim((CharSequence) playerPlaylistItem.bvid).toString();
                                if (!StringsKt.isBlank(obj3)) {
                                    ConcurrentHashMap store = PlaylistTokens.store;
                                    // The key is the source prefix plus the bvid, e.g.
                                    // "VideoDetail:multi_page:BV1" for bvid BV1; the loader
                                    // argument is null here.
                                    String createToken = PlaylistTokens.createToken(list, intValue, "VideoDetail:multi_page:".concat(obj3), videoDetailActivity.cards, null);
                                    Intent putExtra = new Intent(videoDetailActivity, (Class<?>) PlayerActivity.class).putExtra("bvid", obj3);
                                    Long l3 = playerPlaylistItem.cid;
                                    Intent putExtra2 = putExtra.putExtra("cid", l3 != null ? l3.longValue() : -1L);
                                    Number number = playerPlaylistItem.aid;
                                    if (number != null) {
                                        putExtra2.putExtra("aid", number.longValue());
                                    }
                                    videoDetailActivity.startActivity(putExtra2.putExtra("playlist_token", createToken).putExtra("playlist_index", intValue));
                                }
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            case 1:
                VideoCardInfo videoCardInfo2 = (VideoCardInfo) obj;
                ((Number) obj2).intValue();
                Intrinsics.checkNotNullParameter(videoCardInfo2, "card");
                VideoDetailActivity videoDetailActivity2 = this.activity;
                int i3 = VideoDetailActivity.SEED;
                videoDetailActivity2.getClass();
                // A blank bvid and a non-positive cid are turned into null so neither can match in
                // the search below.
                String obj4 = StringsKt.trim((CharSequence) videoCardInfo2.bvid).toString();
                if (StringsKt.isBlank(obj4)) {
                    obj4 = null;
                }
                Number number2 = videoCardInfo2.cid;
                if (number2 == null || number2.longValue() <= 0) {
                    number2 = null;
                }
                // Match the season card by cid, or by bvid when the cid does not match
                Iterator it2 = videoDetailActivity2.seasonCards.iterator();
                int i4 = 0;
                while (true) {
                    if (it2.hasNext()) {
                        VideoCardInfo next = (VideoCardInfo) it2.next();
                        // Card bvids are trimmed before comparing, so " BV1 " in the list matches
                        // a clicked "BV1"; the first card matching either way wins.
                        if ((number2 != null && Intrinsics.areEqual(next.cid, number2)) || (obj4 != null && Intrinsics.areEqual(StringsKt.trim((CharSequence) next.bvid).toString(), obj4))) {
                            break;
                        }
                        i4++;
                    } else {
                        i4 = -1;
                        break;
                    }
                }
                Integer num2 = Integer.valueOf(i4);
                if (i4 < 0) {
                    num2 = null;
                }
                if (num2 != null) {
                    int intValue2 = num2.intValue();
                    // seasonItems is indexed with the position found in seasonCards, so the two
                    // must line up.
                    List list3 = videoDetailActivity2.seasonItems;
                    if (!list3.isEmpty() && intValue2 >= 0 && intValue2 < list3.size()) {
                        PlayerPlaylistItem playerPlaylistItem2 = (PlayerPlaylistItem) list3.get(intValue2);
                        String obj5 = StringsKt.trim((CharSequence) playerPlaylistItem2.bvid).toString();
                        if (!StringsKt.isBlank(obj5)) {
                            ConcurrentHashMap store2 = PlaylistTokens.store;
                            String key2 = "VideoDetail:ugc_season:".concat(obj5);
                            List list4 = videoDetailActivity2.seasonCards;
                            PlaylistLoader playlistLoader = null;
                            Long seasonId = videoDetailActivity2.seasonId;
                            // A loader is built only when both seasonId and seasonMid are
                            // positive; otherwise null is passed to createToken. SeasonPageLoader
                            // takes the mid first and the season id second.
                            if (seasonId != null && seasonId.longValue() > 0) {
                                long longValue2 = seasonId.longValue();
                                Long seasonMid = videoDetailActivity2.seasonMid;
                                if (seasonMid != null && seasonMid.longValue() > 0) {
                                    long longValue3 = seasonMid.longValue();
                                    // createPagedLoader receives the current seasonCards, the
                                    // literal 1, !seasonCards.isEmpty() and the shared
                                    // VideoCardPlaylistItemMapper instance.
                                    playlistLoader = CardListKt.createPagedLoader(list4, 1, !list4.isEmpty(), VideoCardPlaylistItemMapper.instance, new SeasonPageLoader(longValue3, longValue2, null));
                                }
                            }
                            // The ugc_season prefix gives these keys a different string from the
                            // multi_page ones for the same bvid.
                            String createToken2 = PlaylistTokens.createToken(list3, intValue2, key2, list4, playlistLoader);
                            Intent putExtra3 = new Intent(videoDetailActivity2, (Class<?>) PlayerActivity.class).putExtra("bvid", obj5);
                            Long l4 = playerPlaylistItem2.cid;
                            Intent putExtra4 = putExtra3.putExtra("cid", l4 != null ? l4.longValue() : -1L);
                            Number number3 = playerPlaylistItem2.aid;
                            if (number3 != null) {
                                putExtra4.putExtra("aid", number3.longValue());
                            }
                            // Same extras as the multi-page branch: cid falls back to -1 and aid
                            // is added only when present.
                            videoDetailActivity2.startActivity(putExtra4.putExtra("playlist_token", createToken2).putExtra("playlist_index", intValue2));
                        }
                    }
                }
                return Unit.INSTANCE;
            case 2:
                VideoCardInfo videoCardInfo3 = (VideoCardInfo) obj;
                int intValue3 = ((Number) obj2).intValue();
                Intrinsics.checkNotNullParameter(videoCardInfo3, "card");
                // Cards whose trimmed bvid is blank get no menu; the others pass the index
                // straight to openCardMenu.
                if (!StringsKt.isBlank(StringsKt.trim((CharSequence) videoCardInfo3.bvid).toString())) {
                    VideoDetailActivity.openCardMenu(this.activity, intValue3);
                }
                return Unit.INSTANCE;
            default:
                VideoCardInfo videoCardInfo4 = (VideoCardInfo) obj;
                int intValue4 = ((Number) obj2).intValue();
                // Opens the menu for any index; the card is only null-checked.
                Intrinsics.checkNotNullParameter(videoCardInfo4, "<anonymous parameter 0>");
                VideoDetailActivity.openCardMenu(this.activity, intValue4);
                return Unit.INSTANCE;
        }
    }
}
