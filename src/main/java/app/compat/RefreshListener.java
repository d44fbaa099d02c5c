/*
 * Adapts one host object to three callback roles (labelling tabs for a TabLayoutMediator, handling
 * window insets and answering swipe-to-refresh) by letting kind decide which host type target is
 * cast to. The tab and refresh callbacks each pick a branch by kind, cast target, check it for
 * null, then call back into that host. The insets callback always treats target as a PopupHost.
 * Both fields are set once in the constructor and never change, so one instance serves one host
 * for its whole life.
 */
package app.compat;

import kotlin.jvm.internal.Intrinsics;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.actions.PagingController;
import app.browse.ItemListFragment;
import app.category2.CategoryFragment;
import app.category2.LiveTab;
import app.category2.PagerTabFragment;
import app.category2.PlayerFragment;
import app.category2.SearchViewModel;
import app.settings.dialog.ModalEntry;
import app.settings.dialog.PopupHost;
import app.feed2.FeedFragment;
import app.home.HomeFragment;
import app.home.HomeTabSpec;
import app.home.SearchFragment;
import app.feed.card.Zone;
import app.feed3.CardListFragment;
import app.feed3.MyLikeFragment;
import app.feed3.FolderDetailFragment;
import app.feed3.PagedFeedFragment;
import app.feed3.ViewPagerFragment;
import app.feed3.VideoGridFragment;
import app.feed3.VideoItem;

import blbl.cat3399.feature.following.FollowingListActivity;
import blbl.cat3399.feature.following.UpDetailActivity;
import blbl.cat3399.feature.my.BangumiDetailActivity;

import android.content.Context;
import android.view.View;

/**
 * kind picks the role of target, and each method casts target to that role's type, so calls must
 * match the constructor's kind. The merged library bodies (InputConnectionCompat.commitContent,
 * media3 track selection and seeking, list builders) are left out: the real library runs its own.
 * Kind 26, which no code constructs yet, waits in RefreshListener.kinds.txt.
 */
public final class RefreshListener implements OnApplyWindowInsetsListener,
		TabLayoutMediator.TabConfigurationStrategy, SwipeRefreshLayout.OnRefreshListener {

	/**
	 * Selects the branch in onConfigureTab and onRefresh. A value that matches no case falls to
	 * each switch's default branch, so an unlisted value is not rejected here.
	 */
	public final int kind;
	/**
	 * The host the callbacks read and write. Its run-time type must fit the branch that kind
	 * picks, or the cast throws ClassCastException.
	 */
	public final Object target;

	/**
	 * The host comes first and the kind second. For example, new RefreshListener(fragment, 12)
	 * sends onRefresh to the FeedFragment branch.
	 */
	public RefreshListener(Object obj, int priority) {
		kind = priority;
		target = obj;
	}

	@Override
	public void onConfigureTab(TabLayout.Tab consumer, int uriIndex) {

		// Kinds 15, 20 and 7 take tab labels from HomeFragment, PagerTabFragment and
		// app.category.CategoryFragment. Every other kind treats target as a ViewPagerFragment.
		switch (kind) {
			case 15:
				HomeFragment var2 = (HomeFragment) target;
				Intrinsics.checkNotNullParameter(var2, "this$0");

				HomeTabSpec tab = (HomeTabSpec) F3.m_2.y0(uriIndex, var2.tabs);

				// A null result from F3.m_2.y0 gives empty tab text. Otherwise titleRes is
				// resolved as a string resource through the fragment's resources.
				String title;
				if (tab != null) {
					title = var2.getResources().getString(tab.titleRes);
				} else {
					title = null;
				}

				// Turns a missing title into an empty string, so the tab always gets non-null
				// text.
				consumer.setText(title == null ? "" : title);

				break;
			case 20:

				PagerTabFragment var5 = (PagerTabFragment) target;
				Intrinsics.checkNotNullParameter(var5, "this$0");

				LiveTab var6 = (LiveTab) F3.m_2.y0(uriIndex, var5.pages);

				String subtitle;
				// One check covers both a null entry and a null title, and leaves subtitle empty
				// in either case.
				if (var6 == null || (subtitle = var6.title) == null) {
					subtitle = "";
				}

				consumer.setText(subtitle);

				break;
			case 7:

				app.category.CategoryFragment var8 = (app.category.CategoryFragment) target;
				Intrinsics.checkNotNullParameter(var8, "this$0");

				Zone var9 = (Zone) F3.m_2.y0(uriIndex, var8.categories);

				String name;
				if (var9 != null) {
					name = var9.title;
				} else {
					name = null;
				}

				consumer.setText(name == null ? "" : name);
				break;
			default:
				// Any kind other than 15, 20 or 7, including the kinds used for refresh, lands in
				// this branch.
				ViewPagerFragment s = (ViewPagerFragment) target;
				Intrinsics.checkNotNullParameter(s, "this$0");

				VideoItem var12 = (VideoItem) F3.m_2.y0(uriIndex, s.tabs);

				String var1;
				if (var12 != null) {
					var1 = s.getResources().getString(var12.titleRes);
				} else {
					var1 = null;
				}

				consumer.setText(var1 == null ? "" : var1);

				break;
		}
	}

	@Override
	public WindowInsetsCompat onApplyWindowInsets(View w, WindowInsetsCompat windowInsetsCompat) {
		// Ignores kind, so every instance used as an insets listener must hold a PopupHost.
		PopupHost host = (PopupHost) target;

		Intrinsics.checkNotNullParameter(host, "$host");
		Intrinsics.checkNotNullParameter(w, "<anonymous parameter 0>");

		// Both inset sets are written to the host on every dispatch, whether or not a popup is
		// showing. basePadding and currentPadding come from two different type masks.
		Insets insets = windowInsetsCompat.getInsets(7);


		Intrinsics.checkNotNullExpressionValue(insets, "getInsets(...)");
		host.basePadding = insets;

		Insets var4 = windowInsetsCompat.getInsets(8);


		Intrinsics.checkNotNullExpressionValue(var4, "getInsets(...)");
		host.currentPadding = var4;

		// Sizing runs only when a popup is active, it has a root view and that view holds the
		// child with the given id. If any of these is missing, sizing is skipped without error.
		ModalEntry entry = host.activePopup;

		if (entry != null) {
			View var6 = entry.rootView;
			if (var6 != null) {

				View var7 = var6.findViewById(2131361959);
				if (var7 != null) {
					Context context = var6.getContext();

					Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
					host.applySizing(context, var6, var7, entry.modalSizing);
				}
			}
		}

		// Returns the same insets object it received, without consuming it.
		return windowInsetsCompat;
	}

	@Override
	public void onRefresh() {
		// Most branches keep one order: set the host's refreshing flag, call
		// requestFocusOnRecycler(false) on its paging controller when there is one, then start the
		// reload. Kinds 13, 14, 16, 18, 21, 22, 23 and 25 only call one method on the host.
		switch (kind) {
			case 10:
				ItemListFragment itemListFragment = (ItemListFragment) target;

				Intrinsics.checkNotNullParameter(itemListFragment, "this$0");

				itemListFragment.refreshing = true;

				final PagingController paginator = itemListFragment.paginator;
				if (paginator != null) {
					paginator.requestFocusOnRecycler(false);
				}

				// This branch also invalidates the pager and empties selectedIds before
				// loadData(true), so the reload starts with no earlier selection.
				itemListFragment.pager.invalidate();

				itemListFragment.selectedIds.clear();


				itemListFragment.loadData(true);

				return;
			case 12:

				FeedFragment feedFragment = (FeedFragment) target;
				Intrinsics.checkNotNullParameter(feedFragment, "this$0");

				feedFragment.refreshing = true;

				// Puts both controllers in one array so the null-checked focus call runs for each
				// of them. Either controller may be null.
				final PagingController[] pagers = new PagingController[]{feedFragment.followingPaging, feedFragment.videoPaging};


				for (int i = 0; i < 2; i++) {
					PagingController pager = pagers[i];

					if (pager != null) {
						pager.requestFocusOnRecycler(false);
					}
				}



				feedFragment.reloadAll();

				return;
			case 13:

				FollowingListActivity followingListAct = (FollowingListActivity) target;
				Intrinsics.checkNotNullParameter(followingListAct, "this$0");

				followingListAct.loadData(true);

				return;
			case 14:
				UpDetailActivity upAct = (UpDetailActivity) target;
				Intrinsics.checkNotNullParameter(upAct, "this$0");
				UpDetailActivity.refresh(upAct);
				return;
			case 16:
				SearchFragment searchFrag = (SearchFragment) target;
				Intrinsics.checkNotNullParameter(searchFrag, "this$0");
				searchFrag.resetAndLoad(true);

				return;
			case 18:

				PlayerFragment playerFrag = (PlayerFragment) target;
				Intrinsics.checkNotNullParameter(playerFrag, "this$0");
				playerFrag.clearCache();
				return;


			case 19:

				CategoryFragment catFrag = (CategoryFragment) target;
				Intrinsics.checkNotNullParameter(catFrag, "this$0");
				catFrag.refreshing = true;
				// The pending scroll position and pending flags are cleared before fetchPage(true)
				// runs.
				catFrag.pendingScrollPosition = null;
				catFrag.resetPendingFlags();

				final PagingController scrollListener = catFrag.scrollListener;
				if (scrollListener != null) {
					scrollListener.requestFocusOnRecycler(false);
				}

				catFrag.fetchPage(true);

				return;
			case 21:
				SearchViewModel searchVM = (SearchViewModel) target;
				Intrinsics.checkNotNullParameter(searchVM, "this$0");
				searchVM.refresh(true);
				return;
			case 22:
				BangumiDetailActivity bangumiAct = (BangumiDetailActivity) target;
				Intrinsics.checkNotNullParameter(bangumiAct, "this$0");
				bangumiAct.reload(true);


				return;
			case 23:
				CardListFragment cardListFrag = (CardListFragment) target;
				Intrinsics.checkNotNullParameter(cardListFrag, "this$0");
				cardListFrag.refreshCards(true);
				return;
			case 24:
				FolderDetailFragment folderDetailFrag = (FolderDetailFragment) target;
				Intrinsics.checkNotNullParameter(folderDetailFrag, "this$0");
				folderDetailFrag.refreshing = true;

				final PagingController scroll = folderDetailFrag.pager;
				if (scroll != null) {
					scroll.requestFocusOnRecycler(false);
				}

				folderDetailFrag.reload();
				return;
			case 25:
				VideoGridFragment videoGridFrag = (VideoGridFragment) target;
				Intrinsics.checkNotNullParameter(videoGridFrag, "this$0");

				videoGridFrag.loadPage();
				return;
			case 27:
				MyLikeFragment commentsPage = (MyLikeFragment) target;
				Intrinsics.checkNotNullParameter(commentsPage, "this$0");
				commentsPage.refreshing = true;

				PagingController scrollListener2 = commentsPage.pagingController;
				if (scrollListener2 != null) {
					scrollListener2.requestFocusOnRecycler(false);
				}

				commentsPage.loadFirstPage();
				return;
			// Any kind not listed above, including the tab-label kinds 15, 20 and 7, is cast to
			// PagedFeedFragment here.
			default:

				PagedFeedFragment pagedFeedFragment = (PagedFeedFragment) target;
				Intrinsics.checkNotNullParameter(pagedFeedFragment, "this$0");
				pagedFeedFragment.refreshing = true;

				PagingController scrollListener4 = pagedFeedFragment.pager;
				if (scrollListener4 != null) {
					scrollListener4.requestFocusOnRecycler(false);
				}

				pagedFeedFragment.loadPage();

				return;
		}
	}
}
