/*
 * Two-argument click callback bound to a GridFragment; it receives a card and its position and
 * opens the detail view. The mode fixed at construction picks the path: mode 0 opens by the given
 * position using the saved settings, and any other mode first looks the card up in the fragment's
 * adapter. Both paths read the fragment's context and detail binding, so the fragment must be
 * attached when a click arrives, or requireContext throws.
 */
package app.feed3;

import android.content.Context;

import app.detail.load.CardKeyMapper;
import app.detail.load.FetchResultMapper;
import app.detail.load.ViewBindings;
import app.feed.card.VideoCardInfo;
import app.keys.AppSession;
import kotlin.Unit;
import app.settings.AppSettings;
import kotlin.jvm.internal.Intrinsics;
import app.util.Lambda;
import kotlin.jvm.functions.Function2;
import detail.DetailBinding;

public final class ItemClickLambda extends Lambda implements Function2 {
    public final int mode;
    public final GridFragment owner;

    public ItemClickLambda(GridFragment activity, int mode) {
        super(2);
        this.mode = mode;
        this.owner = activity;
    }

    @Override
    public Object invoke(Object card, Object pos) {
        VideoCardInfo info = (VideoCardInfo) card;
        Number number = (Number) pos;
        // Every mode value other than 0, not only 1, takes the card-lookup path; mode 0 uses the
        // card only for its null check.
        switch (mode) {
            case 0:
                handlePositionClick(info, number.intValue());
                return Unit.INSTANCE;
            default:
                handleCardClick(info, number.intValue());
                return Unit.INSTANCE;
        }
    }

    public final void handlePositionClick(VideoCardInfo noName_0, int pos) {
        Intrinsics.checkNotNullParameter(noName_0, "<anonymous parameter 0>");
        Context ctx = owner.requireContext();
        DetailBinding detailUi = owner.detailBinding();
        AppSettings appPrefs = AppSession.prefs;
        // AppSession.prefs must be set before any click; while it is null the Kotlin helper throws
        // instead of opening anything.
        if (appPrefs != null) {
            ViewBindings.openCard(ctx, detailUi, pos, appPrefs.shouldOpenDetailFirst(), CardKeyMapper.ALWAYS_TRUE, FetchResultMapper.NO_OP_INTENT_CONSUMER);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
    }

    public final void handleCardClick(VideoCardInfo card, int position) {
        Intrinsics.checkNotNullParameter(card, "card");
        HistoryListAdapter adapter = owner.adapter;
        int idx;
        if (adapter != null) {
            Integer indexInEntries = adapter.indexOfEntry(card);
            // The card's index in the adapter entries wins, and the clicked position is used only
            // when the lookup returns null. For example, a card found at 4 but clicked at 7 opens
            // index 4.
            idx = indexInEntries != null ? indexInEntries : position;
            ViewBindings.openDetailAt(owner.requireContext(), owner.detailBinding(), idx);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }
}
