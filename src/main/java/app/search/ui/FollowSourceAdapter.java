/*
 * Routes one-argument callbacks from the search screen by an action id that is fixed at
 * construction. Each branch casts the argument to the type it expects and returns Unit. Every
 * branch works through the SearchFragment held in host.fragment. A branch stops when the
 * presenter, adapters, binding, results list or context it needs is null. The branches re-run a
 * search, append text to the typed keyword, refocus a result by its stable key, open a card menu,
 * or open a followed user's page. SuggestionAdapter receives one instance as its click callback.
 */
package app.search.ui;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import blbl.cat3399.feature.following.UpDetailActivity;
import callbacks.FragmentCallback;
import app.detail.load.FeedAdapter;
import app.detail.load.ViewBindings;
import g2.SearchBinding;
import app.settings.dialog.DialogHelper;
import handlers.FollowingChoiceHandler;
import app.feed3.CardMenus;
import app.feed.card.Following;
import app.feed.card.VideoCardInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** 按动作编号分发搜索页的单参数回调. */
public final class FollowSourceAdapter extends Lambda implements Function1 {
    /**
     * Picks the branch in invoke: ids 0 to 4 have their own branches, and any other value falls to
     * the followed-user branch.
     */
    public final int actionId;
    /**
     * Shared launch context; every branch casts its fragment field to SearchFragment.
     */
    public final LiveLaunchContext host;

    public FollowSourceAdapter(LiveLaunchContext launchContext, int actionId) {
        super(1);
        this.actionId = actionId;
        this.host = launchContext;
    }

    /**
     * Builds the user-page intent from the Following's mid, name, avatarUrl and sign, then hands
     * it to the fragment's V. It is also used directly when the user is not live.
     */
    public static final void openUpDetail(LiveLaunchContext host, Context context, Following following) {
        ((SearchFragment) host.fragment)
                .V(new Intent(context, UpDetailActivity.class).putExtra("mid", following.mid).putExtra("name", following.name)
                .putExtra("avatar", following.avatarUrl).putExtra("sign", following.sign));
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        LiveLaunchContext host = this.host;
        switch (this.actionId) {
            case 0: {
                // The argument must be a VideoCardInfo, or the cast throws ClassCastException.
                CardMenus.openCardMenu((SearchFragment) host.fragment, (VideoCardInfo) obj);
                return unit;
            }
            case 1: {
                String stableKey = (String) obj;
                SearchFragment fragment = (SearchFragment) host.fragment;
                // The adapters holder is itself a LiveLaunchContext, and the stable key is looked
                // up in its feedAdapter.
                LiveLaunchContext results = fragment.adapters;
                if (results != null) {
                    SearchBinding binding = fragment.binding;
                    if (binding != null) {
                        RecyclerView list = (RecyclerView) binding.recyclerResults;
                        if (list != null) {
                            FragmentCallback callback = new FragmentCallback(fragment, 16);
                            ViewBindings.focusByStableKey(list, (FeedAdapter) results.feedAdapter, stableKey, callback);
                        }
                    }
                }
                return unit;
            }
            case 2: {
                String keyword = (String) obj;
                SearchController controller = ((SearchFragment) host.fragment).presenter;
                if (controller != null) {
                    // Same steps as branch 4: store the keyword, then submit.
                    controller.setKeyword(keyword);
                    controller.submitSearch();
                }
                return unit;
            }
            case 3: {
                String key = (String) obj;
                SearchController controller = ((SearchFragment) host.fragment).presenter;
                if (controller != null) {
                    // When results are showing, the history panel is shown first; the keyword is
                    // extended either way.
                    if (controller.renderer.isResultsVisible()) {
                        controller.renderer.showHistoryPanel();
                    }
                    // Appends the argument to the typed keyword without submitting; for example,
                    // sortKey "ab" and key "c" give "abc".
                    controller.setKeyword(controller.state.sortKey + key);
                }
                return unit;
            }
            case 4: {
                String keyword = (String) obj;
                SearchController controller = ((SearchFragment) host.fragment).presenter;
                if (controller != null) {
                    controller.setKeyword(keyword);
                    controller.submitSearch();
                }
                return unit;
            }
            default: {
                Following following = (Following) obj;
                Context context = ((SearchFragment) host.fragment).r();
                // Without a context, nothing is opened.
                if (context != null) {
                    // 正在直播时先让用户选择进入直播间还是个人主页
                    if (following.isLive && following.liveRoomId > 0L) {
                        String title = context.getString(2131820853, following.name);
                        // The two option strings are passed as a list, and FollowingChoiceHandler
                        // is built with the same following, host and context.
                        DialogHelper.show(context, title,
                                F3.n_2.j0(new String[]{context.getString(2131820851), context.getString(2131820852)}),
                                0, null, null, new FollowingChoiceHandler(following, host, context, 3), 112);
                    } else {
                        openUpDetail(host, context, following);
                    }
                }
                return unit;
            }
        }
    }
}
