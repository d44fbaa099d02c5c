/*
 * Handles a card action for an ItemListFragment: it receives the card and its position, and the id
 * given at construction picks the action. Id 0 opens the card at that position through the
 * fragment's playlist host, honouring the open-detail-first preference. Id 1 opens the card menu,
 * and any other id opens the detail view directly.
 */
package app.browse;

import android.content.Context;

import app.feed3.CardMenus;
import app.detail.load.CardKeyMapper;
import app.detail.load.FetchResultMapper;
import app.detail.load.ViewBindings;
import app.feed.card.VideoCardInfo;
import app.keys.AppSession;
import app.settings.AppSettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CardActionHandler extends Lambda implements Function2 {
    /**
     * 0 opens the card, 1 opens its menu, and any other value opens the detail screen.
     */
    public final int id;
    public final ItemListFragment fragment;

    public CardActionHandler(ItemListFragment itemListFragment, int id) {
        super(2);
        this.id = id;
        this.fragment = itemListFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        VideoCardInfo card = (VideoCardInfo) obj;
        Number pos = (Number) obj2;
        switch (this.id) {
            case 0:
                // Only the position is used here; the card is null-checked but otherwise ignored.
                int intValue = pos.intValue();
                Intrinsics.checkNotNullParameter(card, "<anonymous parameter 0>");
                ItemListFragment itemListFragment = this.fragment;
                Context context = itemListFragment.getContext();
                detail.DetailBinding playlistHost = itemListFragment.getPlaylistHost();
                AppSettings appSettings = AppSession.prefs;
                // AppSession.prefs must have been set before a card is opened; if it was not, this
                // throws instead of opening.
                if (appSettings == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                ViewBindings.openCard(context, playlistHost, intValue, appSettings.shouldOpenDetailFirst(), CardKeyMapper.ALWAYS_TRUE, FetchResultMapper.NO_OP_INTENT_CONSUMER);
                return Unit.INSTANCE;
            case 1:
                // The position is unboxed but discarded; the menu needs only the card.
                pos.intValue();
                Intrinsics.checkNotNullParameter(card, "card");
                CardMenus.openCardMenu(this.fragment, card);
                // Returns TRUE rather than Unit, unlike the other two actions, so callers of this
                // variant receive a boolean result.
                return Boolean.TRUE;
            default:
                int position = pos.intValue();
                Intrinsics.checkNotNullParameter(card, "<anonymous parameter 0>");
                ItemListFragment itemListFragment2 = this.fragment;
                ViewBindings.openDetailAt(itemListFragment2.getContext(), itemListFragment2.getPlaylistHost(), position);
                return Unit.INSTANCE;
        }
    }
}
