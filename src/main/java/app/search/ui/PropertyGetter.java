/*
 * Extracts an identity value from a feed item, with kind choosing the item type and field: season
 * id, live room id, following mid or video bvid. The five shared instances cover kinds 0 to 4,
 * each built with arity 1.
 */
package app.search.ui;

import app.feed.card.BangumiSeason;
import app.feed.card.Following;
import app.feed.card.LiveRoomCard;
import app.feed.card.VideoCardInfo;

import R3.l_2;
import S3.i;

public final class PropertyGetter extends i implements l_2 {

    public static final PropertyGetter firstValue = new PropertyGetter(1, 0);
    public static final PropertyGetter secondValue = new PropertyGetter(1, 1);
    public static final PropertyGetter thirdValue = new PropertyGetter(1, 2);
    public static final PropertyGetter fourthValue = new PropertyGetter(1, 3);
    public static final PropertyGetter fifthValue = new PropertyGetter(1, 4);

    /**
     * Kind 4, used by fifthValue, falls to the default branch and reads BangumiSeason.seasonId
     * just as kind 0 does.
     */
    public final int kind;

    public PropertyGetter(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    /**
     * The argument is cast to the type for kind, so any other type throws ClassCastException; for
     * example, thirdValue (kind 2) given a Following returns its mid.
     */
    @Override
    public final Object b(Object object) {
        switch (kind) {
            case 0:
            {
                BangumiSeason bangumiSeason = (BangumiSeason) object;
                return bangumiSeason.seasonId;
            }
            case 1:
            {
                LiveRoomCard liveRoomCard = (LiveRoomCard) object;
                return liveRoomCard.roomId;
            }
            case 2:
            {
                Following following = (Following) object;
                return following.mid;
            }
            case 3:
            {
                VideoCardInfo videoCardInfo = (VideoCardInfo) object;
                return videoCardInfo.bvid;
            }
            default:
            {
                BangumiSeason bangumiSeason = (BangumiSeason) object;
                return bangumiSeason.seasonId;
            }
        }
    }
}
