/*
 * Shows the videos the user liked in a grid: the view sets up the adapter with card actions, a
 * paging controller and pull-to-refresh, and loadFirstPage starts LikedVideosLoadJob with a fresh
 * request count. The job drops an answer whose count is no longer requestCounter, fills the
 * adapter and turns off the spinner. pendingFocusFirstItem records a focus request; onListUpdated
 * posts FocusFirstItemTask once the list has a card and the page is shown.
 */
package app.feed3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.actions.PagingConfig;
import app.actions.PagingController;
import app.compat.RefreshListener;
import app.detail.load.FeedAdapter;
import app.util2.LayoutUtils;
import g2.AdapterBuilder;
import g2.FeedBinding;

/**
 * The "my" section's liked-videos page: a grid of the videos the user liked, with pull-to-refresh;
 * a card plays (or opens its detail page, as the settings say), a long press opens its uploader.
 */
public final class MyLikeFragment extends Fragment implements ScrollableScreen {
    public FeedBinding binding;
    public FeedAdapter adapter;
    public PagingController pagingController;
    /** Set while a load the user asked for runs; the list then takes focus when it comes. */
    public boolean refreshing;
    /** Focus was asked for: the first card takes it once the list has one. */
    public boolean pendingFocusFirstItem;
    public boolean pendingRestoreFocus;
    /** Bumped by each load, so the answer of an older one is dropped. */
    public int requestCounter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FeedBinding.inflate(inflater, container);
        return binding.root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Made once and kept across view recreation, so the cards survive a new view.
        if (adapter == null) {
            AdapterBuilder actions = new AdapterBuilder(requireContext(), LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()),
                    null, new CardActionHandler(this, 2), new CardSelectHandler(this, 0), new CardSelectHandler(this, 1));
            adapter = new FeedAdapter(new CardActionHandler(this, 0), new CardActionHandler(this, 1), actions, null, null, null, null, 0);
        }
        RecyclerView recycler = binding.recycler;
        recycler.setAdapter(adapter);
        // The column count comes from the resources rather than from the user's preference.
        recycler.setLayoutManager(new GridLayoutManager(requireContext(), LayoutUtils.getGridColumnCount(getResources())));
        pagingController = new PagingController(recycler, new DispatchWrapper(this, 4), new PagingConfig(28, new HasContentCheck(this, 0), true));
        pagingController.attach();
        binding.swipeRefresh.setOnRefreshListener(new RefreshListener(this, 27));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The spinner doubles as the in-flight flag, since loadFirstPage turns it on before every
        // load; a page already loading or filled only retries focus.
        if (adapter.items.isEmpty() && !binding.swipeRefresh.isRefreshing()) {
            loadFirstPage();
        } else {
            onListUpdated();
        }
    }

    @Override
    public void onDestroyView() {
        // The controller is detached before the binding it works on is dropped, and both go before
        // super.onDestroyView.
        if (pagingController != null) {
            pagingController.detach();
        }
        pagingController = null;
        binding = null;
        super.onDestroyView();
    }

    /** Whether the page is shown. */
    public boolean isReady() {
        // Only the lifecycle is checked; callers that need the view check binding themselves, as
        // onListUpdated does.
        return isResumed();
    }

    /** After the list changed: hands focus to the first card when it was asked for. */
    public void onListUpdated() {
        // All four must hold; a request made while the list is empty stays pending until a later
        // call finds cards.
        if (pendingFocusFirstItem && binding != null && isReady() && !adapter.items.isEmpty()) {
            RecyclerView recycler = binding.recycler;
            recycler.post(new FocusFirstItemTask(this, recycler, 0));
        }
    }

    /** Loads the liked videos again in place of the list. */
    public void loadFirstPage() {
        // Without a view there is no lifecycle owner to launch in, so nothing is loaded and
        // requestCounter is not bumped.
        if (binding == null) {
            return;
        }
        binding.swipeRefresh.setRefreshing(true);
        // Each load takes the next count: if loads 1 and 2 overlap, the answer of 1 is dropped and
        // only 2 clears the spinner.
        int index = ++requestCounter;
        b4.B_2.s(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), null, new LikedVideosLoadJob(index, this, null), 3);
    }

    @Override
    public boolean requestFocus() {
        // The flag stays set even if focus cannot move yet, so the first card takes it once the
        // list fills.
        pendingFocusFirstItem = true;
        if (binding != null && adapter.items.isEmpty()) {
            // With no cards yet, the list itself holds focus until the first card comes.
            binding.recycler.requestFocus();
            return true;
        }
        onListUpdated();
        return true;
    }
}
