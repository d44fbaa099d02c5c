/*
 * Shows a paged four-column grid of followed users. onCreate wires up the grid, pull-to-refresh
 * and the empty text, then calls loadData(true). loadData asks pager, a CachedLoader keyed by page
 * number that starts at 1, for the next page: FollowingPageLoadTask fetches it, ActionLambda turns
 * it into an ApiCursor, and on success the items go to the adapter. shownIds collects the mids
 * shown so far and is cleared with the pager on refresh. The companion gives static entry points
 * that take the activity.
 */
package blbl.cat3399.feature.following

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.actions.BaseActivity
import app.browse.PagingScrollListener
import app.cache.ApiCursor
import app.cache.CachedLoader
import app.cache.LoadSuccess
import app.databinding.DetailListBinding
import app.feed.card.Following
import app.keys.AppSession
import app.up.detail.ActionLambda
import app.up.detail.FetchedPage
import app.up.detail.FollowingClickListener
import app.up.detail.FollowingPageLoadTask
import app.up.detail.MixedListAdapter
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/**
 * The users someone follows (extra mid; without it the signed-in user): a paged grid of users,
 * a user opens their uploader page. Signed out and without a mid, a tap on the empty text opens
 * the sign-in screen.
 */
class FollowingListActivity : BaseActivity() {
    lateinit var binding: DetailListBinding
    lateinit var adapter: MixedListAdapter

    /**
     * Starts at page 1; fetchPage reads the page to load from pager.value.value.
     */
    @JvmField val pager = CachedLoader<Int, Any?>(1)
    @JvmField val shownIds = HashSet<Long>()
    @JvmField var sortOrder: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val views = DetailListBinding.inflate(layoutInflater)
        binding = views
        setContentView(views.root)
        adapter = MixedListAdapter { user: Any? -> openUser(user as Following) }
        views.recycler.layoutManager = GridLayoutManager(this, 4)
        views.recycler.adapter = adapter
        views.recycler.addOnScrollListener(PagingScrollListener(this, 2))
        views.swipeRefresh.setOnRefreshListener { loadData(true) }
        views.empty.setOnClickListener(FollowingClickListener(this, 1))
        loadData(true)
    }

    /** Loads the next page of users, or the first one again when refresh. */
    fun loadData(refresh: Boolean) {
        if (refresh) {
            // shownIds is cleared together with the pager, so it only ever holds mids of the list
            // the refresh is about to replace.
            pager.invalidate()
            shownIds.clear()
        }
        lifecycleScope.launch {
            // holder is a single ObjectRef shared by the fetch task of this load; fetchPage makes
            // a fresh one of its own.
            val holder = Ref.ObjectRef<FetchedPage?>()
            val merge = ActionLambda(this@FollowingListActivity, 0)
            val outcome = pager.loadNext(refresh, { page: Int -> FollowingPageLoadTask(this@FollowingListActivity, holder).load(page) },
                { page: Int, fetched: FetchedPage ->
                    @Suppress("UNCHECKED_CAST")
                    (merge.invoke(page, fetched) as ApiCursor<Int, Any?>)
                })
            // On any other outcome the list stays as it was, but the spinner still stops and the
            // empty text is updated below.
            if (outcome is LoadSuccess) {
                // Every item is cast to Following, so the pager must hold only Following items;
                // being a set, shownIds keeps a mid once even when two pages repeat a user.
                outcome.items.forEach { shownIds.add((it as Following).mid) }
                if (refresh) adapter.setItems(outcome.items) else adapter.appendItems(outcome.items)
            }
            binding.swipeRefresh.isRefreshing = false
            // The empty text shows only when the adapter holds nothing after this load, for
            // example when a first load fails.
            binding.empty.visibility = if (adapter.items.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    private fun openUser(user: Following) {
        startActivity(Intent(this, UpDetailActivity::class.java)
            .putExtra("mid", user.mid)
            .putExtra("name", user.name)
            .putExtra("avatar", user.avatarUrl))
    }

    companion object {
        /** Static marker the merged listeners read; its value is not used. */
        const val initMarker = 0

        /** Whose followings to list: the mid extra, else the signed-in user, else null. */
        @JvmStatic
        fun resolveMid(a: FollowingListActivity): Long? {
            // A missing extra reads as 0, and 0 or a negative mid falls through to the cookie.
            val extra = a.intent.getLongExtra("mid", 0L)
            if (extra > 0L) return extra
            // No cookies, a missing or blank DedeUserID, a value that is not a number, or a value
            // that is not positive all give null.
            return AppSession.cookies?.getCookie("DedeUserID")?.trim()?.toLongOrNull()?.takeIf { it > 0L }
        }

        /** The next page of users as fetched, without showing it. */
        @JvmStatic
        suspend fun fetchPage(a: FollowingListActivity): FetchedPage? =
            FollowingPageLoadTask(a, Ref.ObjectRef()).load(a.pager.value.value)
    }
}
