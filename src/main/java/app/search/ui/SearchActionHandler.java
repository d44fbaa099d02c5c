/*
 * Routes two-argument callbacks from search results and suggestions by an action id fixed at
 * construction; the meaning and type of each argument depend on the branch. Result branches open a
 * card at a position, open its detail page, show the card menu, start the live player for a room,
 * or open a season's detail page, and they return Unit. The remaining branch deletes a history
 * suggestion from the stored "search_history" list and rebuilds the suggestions from the
 * controller's state. It then moves focus and returns TRUE, which SuggestionLongClickListener
 * hands back as its long-click result.
 */
package app.search.ui;

import android.content.Context;
import android.content.Intent;

import app.keys.AppSession;
import blbl.cat3399.feature.live.LivePlayerActivity;
import blbl.cat3399.feature.my.BangumiDetailActivity;
import app.detail.load.CardKeyMapper;
import app.detail.load.FeedAdapter;
import app.detail.load.FetchResultMapper;
import app.detail.load.ViewBindings;
import app.feed.card.BangumiSeason;
import app.feed.card.LiveRoomCard;
import detail.DetailBinding;
import app.settings.AppSettings;
import app.actions.ToastHelper;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** 按动作编号分发搜索结果与搜索建议的双参数回调. */
public final class SearchActionHandler extends Lambda implements Function2 {
    /**
     * Ids 0 to 4 select their own branches, and any other value selects the history-deletion
     * branch.
     */
    public final int actionId;
    public final LiveLaunchContext host;

    public SearchActionHandler(LiveLaunchContext launchContext, int actionId) {
        super(2);
        this.actionId = actionId;
        this.host = launchContext;
    }

    @Override
    public final Object invoke(Object action, Object home) {
        switch (this.actionId) {
            case 0: {
                // Only the second argument is read here, as the card position.
                int position = ((Number) home).intValue();
                SearchViewController panel = ((SearchFragment) this.host.fragment).controller;
                if (panel != null) {
                    DetailBinding source = panel.createSearchPage();
                    AppSettings prefs = AppSession.prefs;
                    // prefs must be set before this runs; otherwise an
                    // UninitializedPropertyAccessException is thrown and nothing opens.
                    if (prefs == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    }
                    // The setting is passed to openCard as its continuous-play flag.
                    boolean continuousPlay = prefs.shouldOpenDetailFirst();
                    ViewBindings.openCard(panel.context, source, position, continuousPlay, CardKeyMapper.ALWAYS_TRUE, FetchResultMapper.NO_OP_INTENT_CONSUMER);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                // Returns TRUE rather than Unit, so the caller receives a handled result.
                CardMenuLauncher.launch(this.host, action);
                return Boolean.TRUE;
            }
            case 2: {
                int position = ((Number) home).intValue();
                SearchViewController panel = ((SearchFragment) this.host.fragment).controller;
                if (panel != null) {
                    DetailBinding source = panel.createSearchPage();
                    // Uses the same page source as branch 0 but does no settings lookup.
                    ViewBindings.openDetailAt(panel.context, source, position);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                LiveRoomCard room = (LiveRoomCard) home;
                LiveLaunchContext host = this.host;
                Context context = ((SearchFragment) host.fragment).r();
                if (context != null) {
                    // A room that is not live only shows a toast; the player intent carries
                    // room_id, title and uname.
                    if (!room.isLive) {
                        ToastHelper.show(context, "\u672a\u5f00\u64ad");
                    } else {
                        Intent intent = new Intent(context, LivePlayerActivity.class).putExtra("room_id", room.roomId)
                                .putExtra("title", room.title).putExtra("uname", room.uname);
                        ((SearchFragment) host.fragment).V(intent);
                    }
                }
                return Unit.INSTANCE;
            }
            case 4: {
                // Here the first argument is the position and the second the BangumiSeason, the
                // reverse of branches 0 and 2.
                int position = ((Number) action).intValue();
                BangumiSeason season = (BangumiSeason) home;
                LiveLaunchContext host = this.host;
                ((SearchState) host.state).selectedSeason = position;
                // is_drama is true only when the current type code resolves to SearchType.Media;
                // unknown codes resolve to Video and give false.
                boolean isDrama = SearchState.typeForCode(((SearchState) host.state).typeIndex) == SearchType.Media;
                SearchFragment fragment = (SearchFragment) host.fragment;
                if (fragment.w()) {
                    fragment.V(new Intent(fragment.Q(), BangumiDetailActivity.class).putExtra("season_id", season.seasonId)
                            .putExtra("is_drama", isDrama));
                }
                return Unit.INSTANCE;
            }
            default: {
                // The first argument is the suggestion item and the second its adapter position.
                SearchSuggestionItem item = (SearchSuggestionItem) action;
                int position = ((Number) home).intValue();
                SearchFragment fragment = (SearchFragment) this.host.fragment;
                String keyword = item.keyword;
                SearchController controller = fragment.presenter;
                if (controller != null) {
                    AppSettings prefs = AppSession.prefs;
                    if (prefs == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    }
                    // The keyword is trimmed before comparing; when the check on the trimmed text
                    // fails, history is left unchanged, but the list is still rebuilt below.
                    String trimmed = a4.h_2.T0(keyword).toString();
                    if (!a4.p_2.i0(trimmed)) {
                        // 从搜索历史中移除与该关键词相同(忽略大小写)的记录
                        Iterable stored = prefs.getStringList("search_history");
                        ArrayList remaining = new ArrayList<>();
                        for (Object entry : stored) {
                            if (!a4.p_2.h0((String) entry, trimmed)) {
                                remaining.add(entry);
                            }
                        }
                        // The filtered copy replaces the stored list as a whole.
                        prefs.putStringList("search_history", remaining);
                    }
                    // History is reloaded, then the suggestions are refiltered by the typed
                    // keyword and the clear-history control is updated, all before the size is
                    // read.
                    controller.loadHistory();
                    SearchViewController panel = controller.renderer;
                    SearchState state = controller.state;
                    panel.setSuggestions(controller.filterHistory(state.sortKey), state.history);
                    controller.renderer.updateClearHistoryVisibility(state.sortKey);
                    SearchViewController refreshed = controller.renderer;
                    // The size is read after setSuggestions, so it counts the rebuilt list.
                    int size = ((SuggestionAdapter) refreshed.adapters.suggestAdapter).items.size();
                    // With no suggestions left, focus goes to the query field; otherwise the old
                    // position is clamped to the last row. For example, with 4 rows left and
                    // position 6, --size gives 3 and the list scrolls to 3; position 1 stays 1.
                    if (size <= 0) {
                        ((androidx.appcompat.widget.AppCompatEditText) refreshed.binding.tvQuery).requestFocus();
                    } else {
                        refreshed.scrollSuggestTo(position > --size ? size : position);
                    }
                }
                return Boolean.TRUE;
            }
        }
    }

    /** 长按视频卡片时打开卡片菜单. */
    private static final class CardMenuLauncher {
        /**
         * Makes the same call as branch 0 of FollowSourceAdapter; the card must be a
         * VideoCardInfo.
         */
        static void launch(LiveLaunchContext host, Object card) {
            app.feed3.CardMenus.openCardMenu((SearchFragment) host.fragment, (app.feed.card.VideoCardInfo) card);
        }
    }
}
