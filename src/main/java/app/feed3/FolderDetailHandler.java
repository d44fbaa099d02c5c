/*
 * Turns card callbacks that take a card and its position into actions on FolderDetailFragment. The
 * two open actions build a fresh data source through createDataSource each time, so the fragment's
 * adapter must already exist; the menu action only hands the card to CardMenus.
 */
package app.feed3;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import app.detail.load.CardKeyMapper;
import app.detail.load.FetchResultMapper;
import app.feed.card.VideoCardInfo;
import app.keys.AppSession;
import app.settings.AppSettings;

/**
 * Each instance handles a card event for a folder fragment, chosen by kind: 0 opens the card, 1 is
 * passed to CardMenus.openCardMenu, and anything else opens the card's detail page.
 */
public final class FolderDetailHandler extends S3.i implements R3.p_2 {

    public final int kind;

    public final FolderDetailFragment fragment;

    public FolderDetailHandler(FolderDetailFragment fragment, int kind) {
        super(2);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object j(Object cardArg, Object positionArg) {
        int kind = this.kind;
        switch (kind) {
            case 0: {
                VideoCardInfo card = (VideoCardInfo) cardArg;
                int index = ((Number) positionArg).intValue();
                Intrinsics.checkNotNullParameter(card, "<anonymous parameter 0>");
                FolderDetailFragment fragment = this.fragment;
                Context context = fragment.Q();
                detail.DetailBinding dataSource = fragment.createDataSource();
                // Unlike the fragment's own settings lookup there is no fallback here: if
                // AppSession.prefs is unset, the call throws.
                AppSettings settings = AppSession.prefs;
                if (settings == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                // The position becomes the start index into the data source, and
                // shouldOpenDetailFirst is passed along with it.
                app.detail.load.P_2.openCard(context, dataSource, index, settings.shouldOpenDetailFirst(), CardKeyMapper.ALWAYS_TRUE, FetchResultMapper.NO_OP_INTENT_CONSUMER);
                return Unit.INSTANCE;
            }
            case 1: {
                VideoCardInfo card2 = (VideoCardInfo) cardArg;
                ((Number) positionArg).intValue();
                Intrinsics.checkNotNullParameter(card2, "card");
                CardMenus.openCardMenu(fragment, card2);
                return true;
            }
            default: {
                VideoCardInfo card3 = (VideoCardInfo) cardArg;
                int index3 = ((Number) positionArg).intValue();
                Intrinsics.checkNotNullParameter(card3, "<anonymous parameter 0>");
                FolderDetailFragment fragment2 = this.fragment;
                // Opens the detail page at the given position from the same kind of data source as
                // case 0, without reading any settings.
                app.detail.load.P_2.openDetailAt(fragment2.Q(), fragment2.createDataSource(), index3);
                return Unit.INSTANCE;
            }
        }
    }
}
