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
import g2.AdapterBuilder
import g2.FeedBinding
import app.core.AppSettingsHolder
import app.detail.load.BlockedCards
import app.detail.load.CardPlaylistUtil
import app.detail.load.DynamicFeedSource
import app.detail.load.FeedAdapter
import app.detail.load.FeedCardStyle
import app.feed.DynamicFeedRepository
import com.google.android.material.tabs.TabLayout as FeedTabLayout
import app.pager.FeedPager
import app.pager.FeedUiState
import app.mainactivity.tasks.BackHandler
import app.actions.PagingConfig
import app.actions.PagingController
import app.paging.SelectionHelper
import app.paging.createSelectionHelper
import app.paging.focusItemWithRetry
import app.section.DynamicSection
import kotlinx.coroutines.launch

class ItemListFragment : Fragment(), BackHandler, ScrollableTabFragment {

  private var binding: FeedBinding? = null
  private var refreshing = false
  private val pager = FeedPager(null)
  private lateinit var adapter: FeedAdapter
  private var paginator: PagingController? = null
  private var savedPosition: Int? = null
  private var selectionHelper: SelectionHelper? = null
  private var loadStarted = false
  private val selectedIds = HashSet<String>()
  private var pendingFocusAppBar = false
  private var pendingRestorePosition = false
  private var pendingFocusTop = false

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = FeedBinding.inflate(inflater, container)
    return binding!!.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    val ctx = requireContext()
    // The adapter outlives the view and keeps its items across view recreation; only the recycler
    // wiring below is redone per view.
    if (!::adapter.isInitialized) {
      adapter = FeedAdapter(
        loadMore = { loadData(refresh = false) },
        onRefresh = { startRefresh() },
        bindings = AdapterBuilder(
          ctx,
          viewLifecycleOwner.lifecycleScope,
          FeedCardStyle,
          { createDynamicSection() },
          { startRefresh() },
          { focusAppBar() },
        )
      )
    }
    val b = binding!!
    b.recycler.adapter = adapter
    b.recycler.setHasFixedSize(true)
    b.recycler.layoutManager = GridLayoutManager(ctx, computeSpanCount())
    (b.recycler.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
    b.recycler.clearOnScrollListeners()
    b.recycler.addOnScrollListener(PagingScrollListener(this))
    // Stop the controller of any earlier view first so two controllers never page the same
    // fragment.
    paginator?.stop()
    val controller = PagingController(
      b.recycler,
      { loadData(refresh = false) },
      PagingConfig(28, { (pager.state as FeedUiState).let { !it.loading && !it.endReached } }, true),
    )
    controller.start()
    paginator = controller
    // Release the helper bound to the previous recycler before creating one for the new view.
    selectionHelper?.release()
    selectionHelper = createSelectionHelper(
      b.recycler,
      { selectedIds.toList() },
      { selectedIds.clear() },
      { startRefresh() },
    )
    b.swipeRefresh.setOnRefreshListener { startRefresh() }
  }

  override fun onResume() {
    super.onResume()
    val b = binding!!
    (b.recycler.layoutManager as? GridLayoutManager)?.spanCount = computeSpanCount()
    selectionHelper?.restore()
    // Start the first load once per view; if items already exist, mark the load as started without
    // fetching again.
    if (!loadStarted && ::adapter.isInitialized) {
      if (adapter.items.size == 0) {
        // Skip when a refresh is already showing so resume cannot start a second refresh load.
        if (!b.swipeRefresh.isRefreshing) {
          b.swipeRefresh.isRefreshing = true
          pager.reset()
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
    paginator?.stop()
    paginator = null
    selectionHelper?.release()
    selectionHelper = null
    binding = null
    super.onDestroyView()
  }

  override fun handleBack(): Boolean {
    val b = binding ?: return false
    // Back starts a refresh only while resumed; while a refresh is running it is consumed with no
    // further action.
    if (!isResumed) return false
    val refreshing = b.swipeRefresh.isRefreshing
    if (refreshing) return true
    startRefresh()
    return true
  }

  // ---- ScrollableTabFragment ----

  override fun focusTop(): Boolean {
    // Each focus request clears the other two pending flags so only the latest request is applied;
    // when not resumed it is kept for onResume.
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

  private fun computeSpanCount(): Int {
    val metrics = resources.displayMetrics
    val widthDp = metrics.widthPixels / metrics.density
    val cols = AppSettingsHolder.prefs.gridColumns
    return when {
      // A positive column setting overrides the width rule and is clamped to 1..6, e.g. 9 gives 6;
      // otherwise 1100 dp or wider gives 4, 800 dp or wider gives 3, else 2.
      cols > 0 -> cols.coerceIn(1, 6)
      widthDp >= 1100 -> 4
      widthDp >= 800 -> 3
      else -> 2
    }
  }

  // ---- private helpers ----

  private fun loadData(refresh: Boolean) {
    val s = pager.state as FeedUiState
    // Ignore calls while a load is running or the end is reached, so scroll, paging controller and
    // adapter callbacks cannot start overlapping loads.
    if (s.loading || s.endReached) return
    // The generation is read before launching so the pager can drop a result that arrives after a
    // reset has started a newer generation.
    val generation = s.generation
    viewLifecycleOwner.lifecycleScope.launch {
      pager.load(generation, refresh) { cursor -> fetchPage(cursor) }
    }
  }

  // Skips pages whose cards were all shown already, until the cursor stops advancing.
  private suspend fun fetchPage(start: String?): PendingAction {
    var cursor = start
    while (true) {
      val page = DynamicFeedRepository.fetch(cursor)
      val filtered = BlockedCards.distinctNewCards(page.items, selectedIds)
      // Stop when a page yields unseen cards, when there is no next cursor, when the cursor
      // repeats, or when the page is empty; without the repeat and empty checks a server returning
      // the same cursor would loop forever.
      if (filtered.isNotEmpty() || page.nextOffset == null || page.nextOffset == cursor || page.items.isEmpty()) {
        return PendingAction(
          nextCursor = page.nextOffset,
          items = filtered
        )
      }
      cursor = page.nextOffset
    }
  }

  private fun startRefresh() {
    refreshing = true
    // Paging is disabled during a refresh so scroll-driven loads do not append to the list being
    // replaced.
    paginator?.setEnabled(false)
    binding?.swipeRefresh?.isRefreshing = true
    pager.reset()
    // Clearing the seen ids lets a refresh show cards again that earlier pages filtered out.
    selectedIds.clear()
    loadData(refresh = true)
  }

  private fun applyPendingFocus(): Boolean {
    if (!pendingFocusAppBar && !pendingRestorePosition && !pendingFocusTop) return false
    if (!isResumed || binding == null || !isAdded) return false

    val root = activity?.currentFocus
    // If focus is already inside the list, keep it there and only record its position; a top
    // request is dropped only when the first item holds focus.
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

    if (pendingFocusAppBar) {
      var focusInTab = false
      if (root != null && tabLayout != null) {
        focusInTab = generateSequence<View>(root) {
          it.parent as? View
        }.any { it == tabLayout }
      }
      // An app bar request stays pending only while focus is inside the tab layout; otherwise it
      // falls through to focusing an item.
      if (!focusInTab) pendingFocusAppBar = false
    }

    if (!::adapter.isInitialized) return false
    val total = adapter.items.size
    // With no items, focus the recycler itself and report the request as handled.
    if (total <= 0) {
      binding!!.recycler.requestFocus()
      return true
    }

    val pos = when {
      // The saved position is used only for a restore request and is clamped to the current size,
      // e.g. saved 40 with 25 items gives 24; all other cases focus item 0.
      !pendingFocusAppBar && !pendingFocusTop && pendingRestorePosition && savedPosition != null ->
        savedPosition!!.coerceIn(0, total - 1)
      else -> 0
    }

    val b = binding ?: return false
    b.recycler.focusItemWithRetry(
      position = pos,
      smoothScroll = false,
      retry = { b.recycler.requestFocus() },
      onRetry = { savedPosition = pos },
    )
    return true
  }

  private fun createDynamicSection(): DynamicSection = CardPlaylistUtil.buildSection(
    "CustomDynamic",
    adapter::snapshot,
    { startRefresh() },
    { loadData(refresh = false) },
    DynamicFeedSource.CUSTOM_DYNAMIC,
    { },
  )
}
