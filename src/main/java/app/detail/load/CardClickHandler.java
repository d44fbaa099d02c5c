/*
 * Dispatches a grid card event to the fragment by kind: 0 logs the card and opens it, 1 opens the
 * card menu and returns Boolean.TRUE, and any other kind opens the detail view through
 * openDetailAt. Kinds 0 and the default pass the int value of the second argument on; kind 1 reads
 * it but does not use it.
 */
package app.detail.load;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import app.feed3.CardMenus;
import app.feed.card.VideoCardInfo;
import app.keys.AppSession;
import app.log.AppLog;
import detail.DetailBinding;
import app.settings.AppSettings;

public final class CardClickHandler extends S3.i implements R3.p_2 {
    public final int kind;
    public final FeedFragment fragment;

    public CardClickHandler(FeedFragment feedFragment, int kind) {
        super(2);
        this.kind = kind;
        this.fragment = feedFragment;
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        kotlin.Unit unit = Unit.INSTANCE;
        FeedFragment feedFragment = this.fragment;
        int kind = this.kind;
        VideoCardInfo videoCardInfo = (VideoCardInfo) obj;
        Number number = (Number) obj2;
        switch (kind) {
            case 0:
                int intValue = number.intValue();
                Intrinsics.checkNotNullParameter(videoCardInfo, "card");
                AppLog appLog = AppLog.INSTANCE;
                AppLog.info("VideoGrid", "click bvid=" + videoCardInfo.bvid + " cid=" + videoCardInfo.cid, null);
                Context context = feedFragment.Q();
                DetailBinding navigator = feedFragment.getNavigator();
                AppSettings settings = AppSession.prefs;
                // prefs is read on each click; while it is still uninitialized the call throws
                // UninitializedPropertyAccessException instead of opening the card.
                if (settings == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                // ALWAYS_TRUE returns true for any card and NO_OP_INTENT_CONSUMER does nothing
                // with its intent and card; whether the detail opens first comes from the setting.
                CardPlaylistUtil.openCard(context, navigator, intValue, settings.shouldOpenDetailFirst(), CardKeyMapper.ALWAYS_TRUE, FetchResultMapper.NO_OP_INTENT_CONSUMER);
                return unit;
            case 1:
                number.intValue();
                Intrinsics.checkNotNullParameter(videoCardInfo, "card");
                CardMenus.openCardMenu(feedFragment, videoCardInfo);
                return Boolean.TRUE;
            default:
                int intValue2 = number.intValue();
                Intrinsics.checkNotNullParameter(videoCardInfo, "<anonymous parameter 0>");
                CardPlaylistUtil.openDetailAt(feedFragment.Q(), feedFragment.getNavigator(), intValue2);
                return unit;
        }
    }
}
