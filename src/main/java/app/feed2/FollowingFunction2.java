/*
 * Two-argument card callback for FeedFragment that takes a VideoCardInfo and an index and acts by
 * mode. Mode 0 opens the card at that index, using the detail-first preference from AppSettings.
 * Mode 1 opens the card itself through the fragment and reports true. Any other mode opens the
 * detail view at the index.
 */
package app.feed2;

import android.content.Context;

import app.coroutines.CoroutineUtils;
import app.detail.load.CardKeyMapper;
import app.detail.load.FetchResultMapper;
import app.detail.load.ViewHelpers;
import app.feed.card.VideoCardInfo;
import app.keys.AppSession;
import detail.DetailBinding;
import app.settings.AppSettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FollowingFunction2 extends Lambda implements Function2 {
    public final int mode;
    public final FeedFragment fragment;

    public FollowingFunction2(FeedFragment feedFragment, int i) {
        super(2);
        mode = i;
        fragment = feedFragment;
    }

    @Override
    public final Object invoke(Object card, Object obj) {
        int i = mode;
        FeedFragment feedFragment = fragment;
        switch (i) {
            case 0:
                // Mode 0 and the default use only the index; the card is just checked for null.
                int intValue = ((Number) obj).intValue();
                VideoCardInfo fVar = (VideoCardInfo) card;
                Intrinsics.checkNotNullParameter(fVar, "<anonymous parameter 0>");
                Context context = feedFragment.requireContext();
                DetailBinding navigator = feedFragment.navigator();
                AppSettings prefs = AppSession.prefs;
                // prefs must be set in AppSession before the first click; otherwise this throws.
                if (prefs == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                ViewHelpers.openCard(context, navigator, intValue, prefs.shouldOpenDetailFirst(), CardKeyMapper.ALWAYS_TRUE, FetchResultMapper.NO_OP_INTENT_CONSUMER);
                return Unit.INSTANCE;
            case 1:
                ((Number) obj).intValue();
                VideoCardInfo fVar2 = (VideoCardInfo) card;
                Intrinsics.checkNotNullParameter(fVar2, "card");
                FeedFragment.openCard(feedFragment, fVar2);
                // Returns Boolean.TRUE rather than Unit, reporting the click as handled; the index
                // is unboxed but ignored.
                return Boolean.TRUE;
            default:
                int index = ((Number) obj).intValue();
                VideoCardInfo fVar3 = (VideoCardInfo) card;
                Intrinsics.checkNotNullParameter(fVar3, "<anonymous parameter 0>");
                // Unlike mode 0, this path does not consult the detail-first preference.
                ViewHelpers.openDetailAt(feedFragment.requireContext(), feedFragment.navigator(), index);
                return Unit.INSTANCE;
        }
    }
}
