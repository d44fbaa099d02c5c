/*
 * Shows the watch history in a grid: the view builds the adapter, the grid layout, the paging
 * controller and pull-to-refresh, and loadPage starts loadHistory in the view's lifecycle scope
 * with the loader's current generation. seenKeys, the CachedLoader and the three focus flags are
 * shared with loadHistory, which fills the adapter. A focus request that comes before any entry
 * sets pendingInitialFocus; a later one sets wantsFocus, and onLoadFinished posts the task that
 * moves focus onto the grid. A live-room click either starts the live player or shows a toast when
 * the room is not live.
 */
package app.feed3;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;

import app.actions.PagingConfig;
import app.actions.PagingController;
import app.actions.ToastHelper;
import app.browse.PagingScrollListener;
import app.cache.CachedLoader;
import app.feed.PageCursor;
import app.feed.card.CardItem;
import app.feed.card.LiveRoomCard;
import app.keys.AppSession;
import app.util.CoroutineUtils;
import blbl.cat3399.R;
import blbl.cat3399.feature.live.LivePlayerActivity;
import detail.DetailBinding;
import g2.FeedBinding;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;

/**
 * The "my" section's watch-history page: a grid of history entries (videos and live rooms) paged
 * by the history cursor, with pull-to-refresh.
 */
public final class GridFragment extends Fragment implements ScrollableScreen {
    /** Entries asked of the history API per page. */
    private static final int PAGE_SIZE = 20;

    /**
     * Null between onDestroyView and the next onCreateView; isReady relies on that.
     */
    public FeedBinding binding;
    /**
     * Made once and kept across view recreation, so the loaded entries survive a new view.
     */
    public HistoryListAdapter adapter;
    public final CachedLoader<PageCursor, CardItem> loader = new CachedLoader<>(null);
    /** Keys of the entries shown, so a later page does not repeat one. */
    public final HashSet<String> seenKeys = new HashSet<>();
    /** Set by a refresh the user asked for: an empty answer still puts focus on the list. */
    public boolean pendingRestore;
    /** Set when focus was asked before any entry came: the first page takes it. */
    public boolean pendingInitialFocus;
    /** Focus was asked while entries are shown: the first entry takes it. */
    public boolean wantsFocus;
    /** Moves D-pad focus down the grid and asks for the next page at its end. */
    public PagingController pagingController;
    /** Completed once a loaded page has been handled; null when nobody waits for one. */
    public kotlinx.coroutines.CompletableJob loadTracker;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // binding.root is the view returned, so the fragment's view and the binding always come
        // and go together.
        binding = FeedBinding.inflate(inflater, container);
        return binding.root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // A recreated view reuses the existing adapter and its entries instead of starting empty.
        if (adapter == null) {
            adapter = new HistoryListAdapter(new ItemClickLambda(this, 0), new ItemLambda(this, 0), room -> {
                openRoom((LiveRoomCard) room);
                return Unit.INSTANCE;
            });
        }
        RecyclerView recycler = binding.recycler;
        recycler.setAdapter(adapter);
        // The column preference is clamped into 1..6: a stored 8 gives 6 columns, a stored 0 gives
        // 1.
        int columns = CoroutineUtils.coerceIn(AppSession.prefs.getGridColumns(), 1, 6);
        recycler.setLayoutManager(new GridLayoutManager(requireContext(), columns));
        recycler.addOnScrollListener(new PagingScrollListener(this, 8));
        // isReady is the readiness check handed to the controller, so paging stops once the view
        // is gone or the page is paused.
        pagingController = new PagingController(recycler, new DispatchWrapper(this, 3), new PagingConfig(28, this::isReady, true));
        pagingController.attach();
        binding.swipeRefresh.setOnRefreshListener(() -> {
            // Set before the load so that the answer of this user refresh is known to be one the
            // user asked for.
            pendingRestore = true;
            loadPage(true, false);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads the first page only when nothing is shown and no load is running; otherwise a
        // focus request made while paused is honoured now.
        if (adapter.items.isEmpty() && !loader.value.loading) {
            // The spinner is turned on by hand because loadPage does not show it itself.
            binding.swipeRefresh.setRefreshing(true);
            loadPage(true, false);
        } else {
            onLoadFinished();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (pagingController != null) {
            // The controller holds the RecyclerView, so it is detached before the binding is
            // dropped.
            pagingController.detach();
        }
        pagingController = null;
        binding = null;
    }

    /** Whether the view exists and the page is shown. */
    public boolean isReady() {
        return binding != null && isResumed();
    }

    /** The playback source of the page: the video entries shown, under the key "MyHistory". */
    public DetailBinding detailBinding() {
        // The lambda reads the adapter each time it is called, so it yields the video entries
        // shown at that moment, as the copy videoCards returns.
        return new DetailBinding("MyHistory", () -> adapter.videoCards(), PlaylistItemMapper.INSTANCE, null);
    }

    /** After a further page: hands focus to the first entry when it was asked for. */
    public void onLoadFinished() {
        // Does nothing without a view or while paused; wantsFocus stays set, so onResume tries
        // again.
        if (wantsFocus && isReady()) {
            RecyclerView recycler = binding.recycler;
            recycler.post(new ScrollFocusTask2(this, recycler, 0));
        }
    }

    @Override
    public boolean requestFocus() {
        // With no view or no entries yet, the request is remembered for the first page, and the
        // list itself takes focus if it exists; the method reports true in every case.
        if (binding == null || adapter.items.isEmpty()) {
            pendingInitialFocus = true;
            if (binding != null) {
                binding.recycler.requestFocus();
            }
            return true;
        }
        wantsFocus = true;
        onLoadFinished();
        return true;
    }

    /**
     * Loads the next page of history; refresh starts again from the newest entry. bindUi shows
     * the answer through showEmptyState.
     */
    public void loadPage(boolean refresh, boolean bindUi) {
        if (refresh) {
            // A refresh drops the cached pages and the known keys, so the first page is not
            // filtered against the entries it replaces.
            loader.invalidate();
            seenKeys.clear();
        }
        // Read after invalidate, so the generation handed to loadHistory is the one this request
        // belongs to.
        long generation = loader.value.generation;
        // getViewLifecycleOwner throws while there is no view, so loadPage may only be called
        // between onCreateView and onDestroyView; the coroutine is cancelled with the view's
        // lifecycle.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                kotlinx.coroutines.CoroutineStart.DEFAULT,
                (scope, continuation) -> HistoryLoaderKt.loadHistory(this, refresh, bindUi, generation, continuation));
    }

    /** loadPage with Kotlin's default-argument mask: bit 1 defaults refresh, bit 2 bindUi (both false). */
    public static void loadPageWithDefaults(GridFragment fragment, boolean refresh, int mask) {
        // Bit 1 of mask forces refresh to false: mask 1 with refresh true calls loadPage(false,
        // false), mask 0 with refresh true calls loadPage(true, false); bindUi is always false
        // here.
        fragment.loadPage((mask & 1) == 0 && refresh, false);
    }

    /** Tells that the history is empty, when it is. */
    public static void showEmptyState(GridFragment host) {
        Context context = host.getContext();
        // No toast while the fragment is detached (no context) or when entries are shown.
        if (context != null && host.adapter.items.isEmpty()) {
            ToastHelper.show(context, context.getString(R.string.history_empty));
        }
    }

    private void openRoom(LiveRoomCard room) {
        // A room that is not live only shows a fixed toast and does not start the player.
        if (!room.isLive) {
            ToastHelper.show(requireContext(), "\u672a\u5f00\u64ad");
            return;
        }
        // The player gets the room id, title and uploader name as extras under these keys.
        startActivity(new Intent(requireContext(), LivePlayerActivity.class).putExtra("room_id", room.roomId)
                .putExtra("title", room.title).putExtra("uname", room.uname));
    }
}
