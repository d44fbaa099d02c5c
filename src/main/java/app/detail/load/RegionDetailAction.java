/*
 * A two-argument callback over a card and its position that acts on a RegionDetailActivity, with
 * kind choosing the action. Kind 0 opens the card at the position through
 * CardPlaylistUtil.openCard, passing the stored open-detail-first setting. Kind 1 opens the given
 * card directly. Every other kind opens the detail view at the position.
 */
package app.detail.load;

import detail.DetailBinding;
import app.feed.card.VideoCardInfo;
import app.keys.AppSession;
import app.settings.AppSettings;
import blbl.cat3399.feature.video.RegionDetailActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RegionDetailAction extends Lambda implements Function2 {
    public final RegionDetailActivity activity;
    public final int kind;

    public RegionDetailAction(RegionDetailActivity activity, int i) {
        super(2);
        this.kind = i;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        RegionDetailActivity regionDetailActivity = this.activity;
        VideoCardInfo videoCardInfo = (VideoCardInfo) obj;
        Number number = (Number) obj2;
        switch (this.kind) {
            case 0:
                int intValue = number.intValue();
                Intrinsics.checkNotNullParameter(videoCardInfo, "<anonymous parameter 0>");
                int i2 = RegionDetailActivity.requestCode;
                DetailBinding detailBinding = regionDetailActivity.getBinding();
                AppSettings settings = AppSession.prefs;
                // Preferences must be loaded before this runs; otherwise the standard
                // uninitialized-property exception is thrown.
                if (settings == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                // The last two arguments are a predicate that always returns true and an intent
                // consumer that does nothing, both shared constants.
                CardPlaylistUtil.openCard(regionDetailActivity, detailBinding, intValue, settings.shouldOpenDetailFirst(), CardKeyMapper.ALWAYS_TRUE, FetchResultMapper.NO_OP_INTENT_CONSUMER);
                return unit;
            case 1:
                number.intValue();
                Intrinsics.checkNotNullParameter(videoCardInfo, "card");
                RegionDetailActivity.openCard(regionDetailActivity, videoCardInfo);
                // Unlike the other kinds, this returns Boolean.TRUE instead of Unit, for callers
                // that expect a handled flag.
                return Boolean.TRUE;
            default:
                int intValue2 = number.intValue();
                Intrinsics.checkNotNullParameter(videoCardInfo, "<anonymous parameter 0>");
                int i3 = RegionDetailActivity.requestCode;
                CardPlaylistUtil.openDetailAt(regionDetailActivity, regionDetailActivity.getBinding(), intValue2);
                return unit;
        }
    }
}
