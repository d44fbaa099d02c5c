package app.compat;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.actions.PagingController;
import app.browse.ItemListFragment;
import category.CategoryFragment;
import app.category2.LiveTab;
import app.category2.PagerTabFragment;
import app.category2.PlayerFragment;
import app.category2.SearchViewModel;
import app.settings.dialog.ModalEntry;
import app.settings.dialog.PopupHost;
import feed.FeedFragment;
import app.home.HomeFragment;
import app.home.HomeTabSpec;
import app.home.SearchFragment;
import model.TabItem;
import app.feed3.CardListFragment;
import app.feed3.CommentsPage;
import app.feed3.FolderDetailFragment;
import app.feed3.PagedFeedFragment;
import app.feed3.ViewPagerFragment;
import pages.TypeOption;
import app.feed3.VideoGridFragment;
import app.feed3.VideoItem;
import tabs.TabHostFragment;

import blbl.cat3399.feature.following.FollowingListActivity;
import blbl.cat3399.feature.following.UpDetailActivity;
import blbl.cat3399.feature.my.BangumiDetailActivity;

import j0.X_2;

import android.content.ClipData;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;

/**
 * kind picks the role of target, and each method casts target to that role's type, so calls must
 * match the constructor's kind.
 */
public final class RefreshListener implements FetchResult2, G0.r_2, L0.g_2, OnApplyWindowInsetsListener,
		TabLayoutMediator.TabConfigurationStrategy, m0.g_2, SwipeRefreshLayout.OnRefreshListener {

	public final int kind;
	public final Object target;

	/**
	 * Kind 17 with k4.b_2.q as its fixed target.
	 */
	public RefreshListener() {
		kind = 17;
		k4.b_2 d = k4.b_2.q;

		target = d;
	}

	public RefreshListener(Object obj, int priority) {
		kind = priority;
		target = obj;
	}

	/**
	 * Scores 1 only when the state's name equals the format's o or its alternate key and both
	 * matches and accepts pass; otherwise 0. SortComparator ranks by this.
	 */
	@Override
	public int score(Object obj) {
		final RefreshState switchModeState = (RefreshState) obj;

		switchModeState.getClass();

		final j0.o_2 format = (j0.o_2) target;

		final String selectionName = format.o;
		final String targetName = switchModeState.name;

		boolean equal;
		if (!targetName.equals(selectionName)) {

			final String key = SelectionUtils.alternateKey(format);

			equal = targetName.equals(key);
		} else {
			equal = true;
		}


		if (equal && switchModeState.matches(format, false) && switchModeState.accepts(format)) {
			return 1;
		} else {
			return 0;
		}
	}

	/**
	 * Gives the pager tab title at uriIndex; the consumer never receives null, because a missing
	 * tab or title becomes "".
	 */
	@Override
	public void onConfigureTab(TabLayout.Tab consumer, int uriIndex) {

		switch (kind) {
			case 15:
				HomeFragment var2 = (HomeFragment) target;
				S3.h_2.e(var2, "this$0");

				HomeTabSpec tab = (HomeTabSpec) F3.m_2.y0(uriIndex, var2.tabs);

				String title;
				if (tab != null) {
					title = var2.getResources().getString(tab.titleRes);
				} else {
					title = null;
				}

				consumer.setText(title == null ? "" : title);

				break;
			case 20:

				PagerTabFragment var5 = (PagerTabFragment) target;
				S3.h_2.e(var5, "this$0");

				LiveTab var6 = (LiveTab) F3.m_2.y0(uriIndex, var5.pages);

				String subtitle;
				if (var6 == null || (subtitle = var6.title) == null) {
					subtitle = "";
				}

				consumer.setText(subtitle);

				break;
			case 7:

				TabHostFragment var8 = (TabHostFragment) target;
				S3.h_2.e(var8, "this$0");

				TabItem var9 = (TabItem) F3.m_2.y0(uriIndex, var8.entries);

				String name;
				if (var9 != null) {
					name = var9.title;
				} else {
					name = null;
				}

				consumer.setText(name == null ? "" : name);
				break;
			default:
				ViewPagerFragment s = (ViewPagerFragment) target;
				S3.h_2.e(s, "this$0");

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

	/**
	 * One G0.j_2 per track in the group; indices must hold at least group.a entries.
	 */
	@Override
	public h3.b0_2 d(int groupIndex, X_2 group, int[] indices) {
		h3.G_2 builder = h3.J.h();

		int length = group.a;

		for (int i = 0; i < length; i++) {
			int index = indices[i];

			G0.m_2 var5 = (G0.m_2) target;

			G0.j_2 var6 = new G0.j_2(groupIndex, group, i, var5, index);

			builder.a(var6);
		}

		return builder.h();
	}

	@Override
	public long i(long positionUs) {
		final L0.u_2 u =
				(L0.u_2) target;

		// Scales microseconds by e per second, bounded by 0 and j - 1; with e = 30 and 2_500_000
		// µs that gives 75. The multiply comes first, so a huge positionUs * e can overflow long.
		return m0.B_2.j(positionUs * u.e / 1000000L,
				0L,
				u.j - 1L);
	}

	@Override
	public WindowInsetsCompat onApplyWindowInsets(View w, WindowInsetsCompat windowInsetsCompat) {
		PopupHost host = (PopupHost) target;

		S3.h_2.e(host, "$host");
		S3.h_2.e(w, "<anonymous parameter 0>");

		// Mask 7 covers status bars, navigation bars and caption bar; 8 is the IME. Both are
		// stored before any relayout uses them.
		Insets insets = windowInsetsCompat.getInsets(7);


		S3.h_2.d(insets, "getInsets(...)");
		host.barInsets = insets;

		Insets var4 = windowInsetsCompat.getInsets(8);


		S3.h_2.d(var4, "getInsets(...)");
		host.imeInsets = var4;

		ModalEntry entry = host.entry;

		// Relayout happens only while a panel is open and its root still contains the panel view;
		// the insets are returned unconsumed.
		if (entry != null) {
			View var6 = entry.rootView;
			if (var6 != null) {

				View var7 = var6.findViewById(2131361959);
				if (var7 != null) {
					Context context = var6.getContext();

					S3.h_2.d(context, "getContext(...)");
					host.layoutPanel(context, var6, var7, entry.params);
				}
			}
		}

		return windowInsetsCompat;
	}

	/**
	 * Refresh dispatch per screen. Where a refreshing flag and pager exist, the flag is set and
	 * recycler focus released before reloading, so focus does not jump into rows being replaced.
	 */
	@Override
	public void onRefresh() {
		switch (kind) {
			case 10:
				ItemListFragment itemListFragment = (ItemListFragment) target;

				S3.h_2.e(itemListFragment, "this$0");

				itemListFragment.refreshing = true;

				final PagingController paginator = itemListFragment.paginator;
				if (paginator != null) {
					paginator.requestFocusOnRecycler(false);
				}

				// Old pages and selection are cleared before loadData(true) refills them.
				itemListFragment.pager.clear();

				itemListFragment.selectedIds.clear();


				itemListFragment.loadData(true);

				return;
			case 12:

				FeedFragment feedFragment = (FeedFragment) target;
				S3.h_2.e(feedFragment, "this$0");

				feedFragment.refreshing = true;

				final PagingController[] pagers = new PagingController[]{feedFragment.firstPager, feedFragment.secondPager};


				// Either pager may be null; each is handled on its own.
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
				S3.h_2.e(followingListAct, "this$0");

				followingListAct.reload();

				return;
			case 14:
				UpDetailActivity upAct = (UpDetailActivity) target;
				S3.h_2.e(upAct, "this$0");
				upAct.reload(false);
				return;
			case 16:
				SearchFragment searchFrag = (SearchFragment) target;
				S3.h_2.e(searchFrag, "this$0");
				searchFrag.resetAndLoad(true);

				return;
			case 18:

				PlayerFragment playerFrag = (PlayerFragment) target;
				S3.h_2.e(playerFrag, "this$0");
				playerFrag.reload();
				return;


			case 19:

				CategoryFragment catFrag = (CategoryFragment) target;
				S3.h_2.e(catFrag, "this$0");
				catFrag.refreshing = true;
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
				S3.h_2.e(searchVM, "this$0");
				searchVM.refresh(true);
				return;
			case 22:
				BangumiDetailActivity bangumiAct = (BangumiDetailActivity) target;
				S3.h_2.e(bangumiAct, "this$0");
				bangumiAct.reload(true);


				return;
			case 23:
				CardListFragment cardListFrag = (CardListFragment) target;
				S3.h_2.e(cardListFrag, "this$0");
				cardListFrag.refreshCards(true);
				return;
			case 24:
				FolderDetailFragment folderDetailFrag = (FolderDetailFragment) target;
				S3.h_2.e(folderDetailFrag, "this$0");
				folderDetailFrag.refreshing = true;

				final PagingController scroll = folderDetailFrag.pager;
				if (scroll != null) {
					scroll.requestFocusOnRecycler(false);
				}

				folderDetailFrag.reload();
				return;
			case 25:
				VideoGridFragment videoGridFrag = (VideoGridFragment) target;
				S3.h_2.e(videoGridFrag, "this$0");

				videoGridFrag.loadPage();
				return;
			case 26:
				TypeOption typeOption = (TypeOption) target;
				S3.h_2.e(typeOption, "this$0");
				typeOption.refreshing = true;

				PagingController scrollListener3 = typeOption.pager;
				if (scrollListener3 != null) {
					scrollListener3.requestFocusOnRecycler(false);
				}

				typeOption.loadFirstPage();
				return;
			case 27:
				CommentsPage commentsPage = (CommentsPage) target;
				S3.h_2.e(commentsPage, "this$0");
				commentsPage.refreshing = true;

				PagingController scrollListener2 = commentsPage.pager;
				if (scrollListener2 != null) {
					scrollListener2.requestFocusOnRecycler(false);
				}

				commentsPage.loadFirstPage();
				return;
			default:

				PagedFeedFragment pagedFeedFragment = (PagedFeedFragment) target;
				S3.h_2.e(pagedFeedFragment, "this$0");
				pagedFeedFragment.refreshing = true;

				PagingController scrollListener4 = pagedFeedFragment.pager;
				if (scrollListener4 != null) {
					scrollListener4.requestFocusOnRecycler(false);
				}

				pagedFeedFragment.loadFirstPage();

				return;
		}
	}

	@Override
	public void e(Object obj) {
		int kind = this.kind;

		i1.a_2 event = (i1.a_2) obj;
		switch (kind) {
			case 8:
				i1.h_2 queue = (i1.h_2) target;

				queue.getClass();
				long time = event.b;
				queue.b.getClass();
				i1.g_2 msg = new i1.g_2(Z2.e.u(event.c, event.a), time);

				// Every event is queued; it is applied at once only when k is the unset sentinel
				// or the event's d has reached k.
				queue.d.add(msg);
				long k = queue.k;

				if (k == -9223372036854775807L || event.d >= k) {
					queue.a(msg);
				}
				return;
			default:

				((h3.G_2) target).a(event);
				return;
		}
	}

	public boolean commitContent(FocusState a, int flags, Bundle opts) {
		// With flag bit 1 on API 25 and later, permission must be granted first; failure returns
		// false and commits nothing.
		if (Build.VERSION.SDK_INT >= 25 && (flags & 1) != 0) {
			try {
				((T.g_2) a.target).g();
			} catch (Exception ex) {
				Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", ex);
				return false;
			}

			final Parcelable in = (Parcelable) ((T.g_2) a.target).e();

			if (opts == null) {
				opts = new Bundle();
			} else {
				// A copy is made so the caller's Bundle is not modified.
				opts = new Bundle(opts);
			}

			opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", in);
		}

		T.g_2 var7 = ((T.g_2) a.target);

		ClipData.Item item = new ClipData.Item(var7.f());
		final ClipData data = new ClipData(var7.getDescription(),
				item);

		O.c_2 b;

		// API 31 and later use the platform-backed builder; earlier levels use O.d_2. Both mark
		// the source as 2.
		if (Build.VERSION.SDK_INT >= 31) {
			FocusState a_2 = new FocusState(data, 2);

			b = a_2;
		} else {
			O.d_2 ab = new O.d_2();

			b = ab;

			ab.q = data;

			ab.r = 2;
		}

		b.s(var7.h());
		b.l(opts);

		final O.f_2 var11 = b.build();

		// Success is reported only when U_2.m returns null.
		return O.U_2.m((View) target, var11) == null;
	}


}
