/*
 * Bundles ten unrelated two-argument callbacks into one Kotlin Function2. The constructor fixes a
 * case number and a target object, and invoke switches on that number to decide how to cast the
 * target and both arguments. Cases 0 and 7 return a computed value: a filtered page cursor and a
 * rebuilt settings object. Every other case performs a UI side effect, such as starting an
 * activity, swapping a fragment or forwarding to another callback, and returns Unit. A case number
 * paired with the wrong target type fails with ClassCastException at the first cast, so each
 * instance must be built with the target its case expects.
 */
package app.up.detail;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.FrameLayout;

import androidx.media3.exoplayer.ExoPlayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.actions.ToastHelper;
import app.category2.CategoryFragment;
import app.category2.PlayerFragment;
import app.category2.PagerTabFragment;
import app.cache.ApiCursor;
import app.feed.card.BangumiSeason;
import app.feed.card.ChildArea;
import app.feed.card.FavFolder;
import app.feed.card.Following;
import app.feed.card.LiveRoomCard;
import app.feed.card.VideoCardInfo;
import app.feed3.MyPageNavigator;
import app.feed3.CardListFragment;
import app.feed3.VideoGridFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import app.home.SearchFragment;
import app.home.SearchSource;
import app.host.HostLookup;
import app.player.PlayerSessionSettings;
import app.binding.PlayerSource;
import app.util.EmptyLists;
import chat.ui.DanmakuSessionSettings;

import blbl.cat3399.feature.following.FollowingListActivity;
import blbl.cat3399.feature.live.LivePlayerActivity;
import blbl.cat3399.feature.my.BangumiDetailActivity;
import blbl.cat3399.feature.player.PlayerActivity;
import blbl.cat3399.feature.player.SponsorSubmitThumbnailStripView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class ActionLambda extends Lambda implements Function2 {

    /**
     * Selects the branch of invoke; any value outside 0 to 9, negatives included, falls through to
     * the default label-forwarding branch.
     */
    public final int caseId;
    /**
     * Receiver used by the chosen branch. Its runtime type must match the case: a
     * FollowingListActivity for 0, a Function2 for 7, an ExoPlayer for 8 and a Function1 for the
     * default.
     */
    public final Object target;

    public ActionLambda(Object target, int caseId) {
        // Arity 2 tells the Kotlin Lambda base how many arguments invoke takes.
        super(2);
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Unit unitObj = Unit.INSTANCE;
        Object obj = this.target;
        int caseId = this.caseId;

        switch (caseId) {
            case 0: {
                // Turns one fetched page of followings into a cursor. For an empty page it returns
                // the shared empty list, keeps the page number unchanged and passes true as the
                // flag. Otherwise it advances the page number by one and passes the negation of
                // hasMore as the flag.
                int page = ((Number) p1).intValue();
                FetchedPage fetched = (FetchedPage) p2;
                Intrinsics.checkNotNullParameter(fetched, "fetched");

                List items = fetched.items;
                if (items.isEmpty()) {
                    return new ApiCursor(EmptyLists.EMPTY, page, true);
                }

                // seen is presized to the page and only catches repeats within this page;
                // host.shownIds holds ids that are already displayed.
                HashSet seen = new HashSet(items.size());
                ArrayList filtered = new ArrayList();

                // Keep only entries that are neither already shown nor repeated within this page
                Iterator iter = items.iterator();
                while (iter.hasNext()) {
                    Object element = iter.next();
                    Following item = (Following) element;
                    FollowingListActivity host = (FollowingListActivity) obj;

                    // Example: with shownIds = {1} and page mids [1, 2, 2, 3], the result is [2,
                    // 3]. The 1 is already shown, and the second 2 fails seen.add.
                    boolean isExisting = host.shownIds.contains(Long.valueOf(item.mid));
                    if (isExisting) continue;

                    boolean added = seen.add(Long.valueOf(item.mid));
                    if (!added) continue;

                    filtered.add(element);
                }

                // The page still advances when every entry was filtered out, so the next fetch
                // asks for the following page instead of repeating this one.
                return new ApiCursor(filtered, page + 1, !fetched.hasMore);
            }
            case 1: {
                VideoCardInfo card = (VideoCardInfo) p1;
                int pos = ((Number) p2).intValue();
                Intrinsics.checkNotNullParameter(card, "card");
                VideoRowViewHolder presenter = (VideoRowViewHolder) obj;
                // The click is forwarded with the current request, the card and the boxed position
                // only while a request is bound; with none, it is dropped.
                UpSectionRequest request = presenter.currentItem;
                if (request != null) {
                    Integer posArg = pos;
                    presenter.onVideoClick.invoke(request, card, posArg);
                }
                return unitObj;
            }
            case 2: {
                int pos = ((Number) p1).intValue();
                BangumiSeason season = (BangumiSeason) p2;
                Intrinsics.checkNotNullParameter(season, "season");
                SearchFragment fragment = (SearchFragment) obj;
                // The scroll position is stored before the isAdded check, so it is remembered even
                // when the fragment is detached and no activity starts.
                fragment.pendingScrollPosition = pos;
                if (fragment.isAdded()) {
                    Intent intent = new Intent(fragment.requireContext(), BangumiDetailActivity.class);
                    Intent putSeason = intent.putExtra("season_id", season.seasonId);
                    // is_drama comes from the search source currently held in stateHolder, not
                    // from the season itself.
                    SearchSource src = (SearchSource) fragment.stateHolder.getValue();
                    boolean isCinema = src.isCinema();
                    Intent putDrama = putSeason.putExtra("is_drama", isCinema);
                    fragment.startActivity(putDrama);
                }
                return unitObj;
            }
            case 3: {
                int pos = ((Number) p1).intValue();
                LiveRoomCard room = (LiveRoomCard) p2;
                Intrinsics.checkNotNullParameter(room, "room");
                PlayerFragment fragment = (PlayerFragment) obj;
                // A room that is not live only gets a toast, and the pending focus fields are left
                // untouched.
                if (!room.isLive) {
                    Handler mainHandler = ToastHelper.mainHandler;
                    ToastHelper.show(fragment.requireContext(), "未开播");
                } else {
                    long roomId = room.roomId;
                    // Records the room id and position as the pending focus target and clears
                    // pendingInitialFocus before the live player is launched.
                    fragment.pendingFocusId = roomId;
                    fragment.pendingFocusPosition = pos;
                    fragment.pendingInitialFocus = false;

                    Intent intent = new Intent(fragment.requireContext(), LivePlayerActivity.class);
                    Intent putRoom = intent.putExtra("room_id", roomId);
                    Intent putTitle = putRoom.putExtra("title", room.title);
                    Intent putUname = putTitle.putExtra("uname", room.uname);
                    fragment.startActivity(putUname);
                }
                return unitObj;
            }
            case 4: {
                int pos = ((Number) p1).intValue();
                ChildArea area = (ChildArea) p2;
                Intrinsics.checkNotNullParameter(area, "area");
                CategoryFragment fragment = (CategoryFragment) obj;
                fragment.pendingScrollPosition = pos;

                // Opening a sub-area needs a parent PagerTabFragment to host the new child.
                // Without one, a toast is shown and nothing else happens.
                Fragment parent = fragment.getParentFragment();
                PagerTabFragment ptf = null;
                if (parent instanceof PagerTabFragment) {
                    ptf = (PagerTabFragment) parent;
                }

                if (ptf == null) {
                    Handler mainHandler = ToastHelper.mainHandler;
                    ToastHelper.show(fragment.requireContext(), "无法打开分区：找不到导航宿主");
                } else {
                    // Both lazy providers are read only after the host has been found.
                    int tid = ((Number) fragment.lazyTabsProvider.getValue()).intValue();
                    String parentTitle = (String) fragment.lazyItemProvider.getValue();
                    Intrinsics.checkNotNullParameter(parentTitle, "parentTitle");
                    String areaTitle = area.name;
                    Intrinsics.checkNotNullParameter(areaTitle, "areaTitle");

                    // The swap happens only when the host has a binding and its child
                    // FragmentManager has not saved state, since committing after state is saved
                    // throws IllegalStateException. In either failing case the click is silently
                    // ignored.
                    if (ptf._binding != null) {
                        FragmentManager mgr = ptf.getChildFragmentManager();
                        boolean stateSaved = mgr.isStateSaved();
                        if (!stateSaved) {
                            ptf.pendingRefresh = true;

                            FragmentManager mgr2 = ptf.getChildFragmentManager();
                            FragmentTransaction txn = mgr2.beginTransaction();
                            txn.setReorderingAllowed(true);

                            PlayerSource binding = ptf._binding;
                            Intrinsics.checkNotNull(binding);
                            // The replacement goes into the container whose id is that of the host
                            // binding's emptyLayout view.
                            int containerId = ((FrameLayout) binding.emptyLayout).getId();

                            Fragment childFrag = new PlayerFragment();
                            Bundle args = new Bundle();
                            args.putInt("parent_area_id", tid);
                            args.putString("parent_title", parentTitle);
                            args.putInt("area_id", area.id);
                            args.putString("area_title", areaTitle);
                            childFrag.setArguments(args);

                            // replace removes any fragment already added to that container.
                            // Because commit is asynchronous, updateEmptyState runs after the
                            // transaction is scheduled, not after it has run.
                            txn.replace(containerId, childFrag);
                            txn.commit();
                            ptf.updateEmptyState();
                        }
                    }
                }

                return unitObj;
            }
            case 5: {
                int pos = ((Number) p1).intValue();
                BangumiSeason season = (BangumiSeason) p2;
                Intrinsics.checkNotNullParameter(season, "season");
                CardListFragment fragment = (CardListFragment) obj;
                // When no host action handler is found, nothing is recorded, not even the scroll
                // position.
                MyPageNavigator actions = HostLookup.findCardActions(fragment);
                if (actions != null) {
                    fragment.pendingScrollPosition = pos;
                    // The season is played as cinema only when the view model value equals 2.
                    // lastEpisodeId and watchedEpisode are passed on as boxed values.
                    boolean isCinema = ((Number) fragment.viewModel.getValue()).intValue() == 2;
                    long sessionId = season.seasonId;
                    Long epId = season.lastEpisodeId;
                    Integer progress = season.watchedEpisode;
                    actions.playSeason(sessionId, isCinema, epId, progress);
                }
                return unitObj;
            }
            case 6: {
                int pos = ((Number) p1).intValue();
                FavFolder fav = (FavFolder) p2;
                Intrinsics.checkNotNullParameter(fav, "folder");
                VideoGridFragment fragment = (VideoGridFragment) obj;
                // Unlike case 5, the scroll position is stored before the handler lookup, so it is
                // kept even when no handler is found.
                fragment.pendingScrollPosition = pos;

                MyPageNavigator actions = HostLookup.findCardActions(fragment);
                if (actions != null) {
                    String title = fav.title;
                    long folderId = fav.id;
                    actions.openFavFolder(title, folderId);
                }
                return unitObj;
            }
            case 7: {
                // Runs the wrapped transform on the danmaku part of the settings, with p2 as its
                // second argument. The result goes to PlayerSessionSettings.copy as the danmaku
                // value, and whatever copy builds is returned.
                PlayerSessionSettings settings = (PlayerSessionSettings) p1;
                Intrinsics.checkNotNullParameter(settings, "$this$applySessionSettingValue");

                Function2 transform = (Function2) obj;
                DanmakuSessionSettings base = settings.danmaku;
                Object result = transform.invoke(base, p2);
                DanmakuSessionSettings style = (DanmakuSessionSettings) result;

                return PlayerSessionSettings.copy(settings, 0.0f, null, false, 0, 0, 0, 0, 0, 0,
                        null, false, null, 0.0f, 0.0f, 0.0f, null, false, style, false, null, 917503);
            }
            case 8: {
                PlayerActivity activity = (PlayerActivity) p1;
                boolean flag = ((Boolean) p2).booleanValue();
                Intrinsics.checkNotNullParameter(activity, "$this$applySessionSettingValue");
                // The player held as target is updated before the activity refreshes its settings.
                activity.applyToPlayer((ExoPlayer) obj);
                activity.refreshSettings();
                return unitObj;
            }
            case 9: {
                int pos = ((Number) p1).intValue();
                long amount = ((Number) p2).longValue();
                SponsorSubmitThumbnailStripView view = (SponsorSubmitThumbnailStripView) obj;
                // The position and the long value go straight to the view's own item-click
                // handler.
                SponsorSubmitThumbnailStripView.handleItemClick(view, pos, amount);
                return unitObj;
            }
            default: {
                // The position is unboxed, but only the label string reaches the callback.
                int pos = ((Number) p1).intValue();
                String text = (String) p2;
                Intrinsics.checkNotNullParameter(text, "label");
                Function1 callback = (Function1) obj;
                callback.invoke(text);
                return unitObj;
            }
        }
    }
}
