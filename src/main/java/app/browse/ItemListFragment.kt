/*
 * Shows a grid of video cards from a cursor-paged dynamic feed and steers D-pad focus between the
 * grid and the parent's tab row. On the first resume with an empty adapter, and on every refresh,
 * the pager is invalidated, the seen-card ids are cleared and loadData launches a load tied to the
 * view's lifecycle; fetchPage walks the repository cursor past pages with no new cards. Focus
 * requests from the parent set one of three pending flags, which applyPendingFocus acts on right
 * away when resumed, or on the next onResume. The adapter outlives view recreation, while the
 * paging controller and adapter observer are rebuilt for each view.
 */
package app.browse

import blbl.cat3399.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.actions.ScrollableTabFragment
import g2.FeedBinding
import app.core.AppSettingsHolder
import app.detail.load.BlockedCards
import app.detail.load.FeedAdapter
import app.detail.load.PlaylistItemRefA
import app.feed.DynamicFeedRepository
import app.feed.card.VideoCardInfo
import com.google.android.material.tabs.TabLayout as FeedTabLayout
import app.cache.CachedLoader
import app.mainactivity.tasks.BackHandler
import app.actions.FocusNavigator
import app.actions.PagingConfig
import app.actions.PagingController
import app.actions.ViewCallback
import app.actions.ViewExtensions
import detail.DetailBinding
import kotlinx.coroutines.launch

class ItemListFragment : Fragment(), BackHandler, ScrollableTabFragment {

  /**
   * Non-null only between onCreateView and onDestroyView; the methods that use binding!! rely on
   * being called inside that window.
   */
  @JvmField var binding: FeedBinding? = null
  @JvmField var refreshing = false
  /**
   * Its value carries the loading, endReached and generation state that loadData and canMoveDown
   * read.
   */
  @JvmField val pager = CachedLoader<String?, VideoCardInfo>(null)
  lateinit var adapter: FeedAdapter
  @JvmField var paginator: PagingController? = null
  /**
   * Adapter position of the card that last held focus, used when restorePosition asks to return
   * there.
   */
  @JvmField var savedPosition: Int? = null
  @JvmField var selectionHelper: ViewCallback? = null
  /**
   * Guards the first load in onResume; reset in onDestroyView so a new view checks again.
   */
  private var loadStarted = false
  /**
   * Ids handed to BlockedCards.distinctNewCards to drop cards already seen; cleared on every
   * refresh so a new feed is not filtered against the old one.
   */
  @JvmField val selectedIds = HashSet<String>()
  /**
   * Each of the three focus methods sets its own flag and clears the other two, so a new request
   * replaces any earlier one.
   */
  @JvmField var pendingFocusAppBar = false
  @JvmField var pendingRestorePosition = false
  @JvmField var pendingFocusTop = false

  // D-pad moves out of the grid: up to the parent's selected tab, left and right to the
  // neighbouring tab (focus then follows into its page), down only while more pages exist.
  private val navigator = object : FocusNavigator {
    override fun moveUp(): Boolean {
      // Returns true even when the tab row cannot be found, so the key is consumed.
      val tabLayout = parentFragment?.view?.findViewById<FeedTabLayout>(R.id.all_tabs_layout) ?: return true
      val strip = tabLayout.getChildAt(0) as? ViewGroup ?: return true
      // With no tab selected the position is -1, coerced to 0.
      strip.getChildAt(tabLayout.selectedTabPosition.coerceAtLeast(0))?.requestFocus()
      return true
    }

    override fun moveRight() {
      switchTab(1)
    }

    override fun moveDown() {
      loadData(refresh = false)
    }

    override fun moveLeft(): Boolean = switchTab(-1)

    // Down only pages on while the pager has not reached the end.
    override fun canMoveDown(): Boolean = !pager.value.endReached
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = FeedBinding.inflate(inflater, container)
    return binding!!.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    val ctx = requireContext()
    // The adapter is built once per fragment instance, so its items survive view recreation and
    // onResume can see them.
    if (!::adapter.isInitialized) {
      adapter = FeedAdapter(CardActionHandler(this, 0), CardActionHandler(this, 1), null, null, null, null, null, 0)
    }
    val b = binding!!
    b.recycler.adapter = adapter
    b.recycler.setHasFixedSize(true)
    b.recycler.layoutManager = GridLayoutManager(ctx, computeSpanCount())
    (b.recycler.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
    // Cleared first so that recreating the view does not stack a second paging listener.
    b.recycler.clearOnScrollListeners()
    b.recycler.addOnScrollListener(PagingScrollListener(this, 0))
    // The old controller is detached before a new one is attached to the new RecyclerView.
    paginator?.detach()
    val controller = PagingController(
      b.recycler,
      navigator,
      PagingConfig(28, LoadStateCheck(this, 0), true),
    )
    controller.attach()
    paginator = controller
    // The previous observer is likewise detached before one is attached to the new RecyclerView.
    selectionHelper?.detach()
    selectionHelper = ViewExtensions.attachAdapterObserver(
      b.recycler,
      LoadStateCheck(this, 4),
      LoadStateCheck(this, 2),
      LoadStateCheck(this, 3),
    )
    b.swipeRefresh.setOnRefreshListener { startRefresh() }
  }

  override fun onResume() {
    super.onResume()
    val b = binding!!
    (b.recycler.layoutManager as? GridLayoutManager)?.spanCount = computeSpanCount()
    selectionHelper?.scheduleRefresh()
    // First load only when the retained adapter is empty and no refresh is showing; if items are
    // already there, the load is simply marked as started.
    if (!loadStarted && ::adapter.isInitialized) {
      if (adapter.items.size == 0) {
        if (!b.swipeRefresh.isRefreshing) {
          b.swipeRefresh.isRefreshing = true
          pager.invalidate()
          selectedIds.clear()
          loadData(refresh = true)
          loadStarted = true
        }
      } else {
        loadStarted = true
      }
    }
    applyPendingFocus()
  }

  override fun onDestroyView() {
    loadStarted = false
    paginator?.detach()
    paginator = null
    selectionHelper?.detach()
    selectionHelper = null
    binding = null
    super.onDestroyView()
  }

  override fun handleBack(): Boolean {
    val b = binding ?: return false
    // Back is left to others when the view is gone or not resumed; while a refresh runs it is
    // swallowed; otherwise it starts a refresh.
    if (!isResumed) return false
    val refreshing = b.swipeRefresh.isRefreshing
    if (refreshing) return true
    startRefresh()
    return true
  }

  // ---- ScrollableTabFragment ----

  override fun focusTop(): Boolean {
    pendingFocusTop = true
    pendingRestorePosition = false
    pendingFocusAppBar = false
    if (!isResumed) return true
    return applyPendingFocus()
  }

  override fun focusAppBar(): Boolean {
    pendingFocusAppBar = true
    pendingRestorePosition = false
    pendingFocusTop = false
    if (!isResumed) return true
    return applyPendingFocus()
  }

  override fun restorePosition(): Boolean {
    pendingRestorePosition = true
    pendingFocusAppBar = false
    pendingFocusTop = false
    if (!isResumed) return true
    return applyPendingFocus()
  }

  /**
   * A column setting above 0 wins, clamped to 1..6 (9 gives 6); otherwise the width in dp decides,
   * e.g. 1920 px at density 2.0 is 960 dp, which gives 3 columns.
   */
  private fun computeSpanCount(): Int {
    val metrics = resources.displayMetrics
    val widthDp = metrics.widthPixels / metrics.density
    val cols = AppSettingsHolder.prefs.gridColumns
    return when {
      cols > 0 -> cols.coerceIn(1, 6)
      widthDp >= 1100 -> 4
      widthDp >= 800 -> 3
      else -> 2
    }
  }

  /** Whether the view exists and the fragment is resumed, so focus and paging may act. */
  fun isActive(): Boolean = binding != null && isResumed

  /** The playback source of the grid: the cards shown now, under the "CustomDynamic" key. */
  fun getPlaylistHost(): DetailBinding =
    DetailBinding("CustomDynamic", { ArrayList(adapter.items) }, PlaylistItemRefA.DEFAULT_INSTANCE_A, null)

  // ---- private helpers ----

  fun loadData(refresh: Boolean) {
    val s = pager.value
    // A load already running or an exhausted feed makes the call a no-op, so repeated down presses
    // do not stack requests.
    if (s.loading || s.endReached) return
    // The generation read here is passed with refresh to RefreshLoadLambda, which runs in the
    // view's lifecycle scope and is cancelled when the view is destroyed.
    val generation = s.generation
    viewLifecycleOwner.lifecycleScope.launch {
      RefreshLoadLambda(this@ItemListFragment, refresh, generation)()
    }
  }

  // Skips pages whose cards were all shown already, until the cursor stops advancing.
  suspend fun fetchPage(start: String?): FetchedPage {
    // Stops on new cards, a null or unchanged next offset, or an empty page; for example, a page
    // of 10 already-seen cards with next offset "b" leads to a fetch at "b". The result can have
    // no cards.
    var cursor = start
    while (true) {
      val page = DynamicFeedRepository.fetch(cursor)
      val filtered = BlockedCards.distinctNewCards(page.items, selectedIds)
      if (filtered.isNotEmpty() || page.nextOffset == null || page.nextOffset == cursor || page.items.isEmpty()) {
        return FetchedPage(filtered, page.nextOffset)
      }
      cursor = page.nextOffset
    }
  }

  private fun startRefresh() {
    refreshing = true
    binding?.swipeRefresh?.isRefreshing = true
    pager.invalidate()
    selectedIds.clear()
    loadData(refresh = true)
  }

  fun applyPendingFocus(): Boolean {
    // Returns false when nothing is pending or the fragment cannot focus anything yet.
    if (!pendingFocusAppBar && !pendingRestorePosition && !pendingFocusTop) return false
    if (!isResumed || binding == null || !isAdded) return false

    val root = activity?.currentFocus
    // If focus is already inside the grid, a top request ends only when item 0 holds focus;
    // otherwise it falls through to focus item 0. Any other request records the focused position
    // and is dropped.
    if (root != null && root != binding!!.recycler) {
      val recycler = binding!!.recycler
      val inRecycler = generateSequence<View>(root) {
        it.parent as? View
      }.any { it == recycler }
      if (inRecycler) {
        if (pendingFocusTop) {
          val pos = binding!!.recycler.findContainingViewHolder(root)?.bindingAdapterPosition
          if (pos == 0) {
            savedPosition = 0
            pendingFocusAppBar = false
            pendingRestorePosition = false
            pendingFocusTop = false
            return false
          }
        } else {
          binding!!.recycler.findContainingViewHolder(root)?.let { pos ->
            pos.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { savedPosition = it }
          }
          pendingFocusAppBar = false
          pendingRestorePosition = false
          pendingFocusTop = false
          return false
        }
      }
    }

    val tabLayout = parentFragment?.view?.findViewById<FeedTabLayout>(R.id.all_tabs_layout)

    // An app-bar request survives only while focus sits in the tab row; it is cleared otherwise.
    // Either way the position chosen below is item 0.
    if (pendingFocusAppBar) {
      var focusInTab = false
      if (root != null && tabLayout != null) {
        focusInTab = generateSequence<View>(root) {
          it.parent as? View
        }.any { it == tabLayout }
      }
      if (!focusInTab) pendingFocusAppBar = false
    }

    if (!::adapter.isInitialized) return false
    val total = adapter.items.size
    // An empty grid focuses the RecyclerView itself and leaves the flags set, so a later call can
    // still place focus on an item.
    if (total <= 0) {
      binding!!.recycler.requestFocus()
      return true
    }

    // Only a plain restore uses savedPosition, clamped to the current items: 40 with 25 items
    // gives 24.
    val pos = when {
      !pendingFocusAppBar && !pendingFocusTop && pendingRestorePosition && savedPosition != null ->
        savedPosition!!.coerceIn(0, total - 1)
      else -> 0
    }

    val b = binding ?: return false
    // Once the item holds focus the position is remembered and the request is done.
    ViewExtensions.focusItemWithRetry(b.recycler, pos, false, { isActive() }, {
      savedPosition = pos
      pendingFocusAppBar = false
      pendingRestorePosition = false
      pendingFocusTop = false
    })
    return true
  }

  // Selects the parent's tab delta steps away and, once it shows, hands focus into its page.
  private fun switchTab(delta: Int): Boolean {
    // Returns false past either end, e.g. from tab 0 with delta -1, so the key is not consumed.
    val tabLayout = parentFragment?.view?.findViewById<FeedTabLayout>(R.id.all_tabs_layout) ?: return false
    val strip = tabLayout.getChildAt(0) as? ViewGroup ?: return false
    val index = tabLayout.selectedTabPosition.coerceAtLeast(0) + delta
    if (index < 0 || index >= tabLayout.tabCount) return false
    val tab = tabLayout.getTabAt(index) ?: return false
    tab.select()
    // Posted so the focus hand-off runs after the tab selection has been processed.
    tabLayout.post(FocusRestoreRunnable(tabLayout, this, strip, index, 0))
    return true
  }
}
