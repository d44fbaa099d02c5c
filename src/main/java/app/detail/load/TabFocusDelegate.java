/*
 * Steers focus between the feed grid and the parent fragment's mFeedTabs tab strip, and relays
 * list diff events to an adapter. Moving up focuses the selected tab's view; moving left or right
 * first stores the focused grid position in focusedIndex, selects the neighbouring tab and posts a
 * FocusTabTask; moving down loads more while the pager has not reached its end. The tab strip is
 * the TabLayout's first child, used only when it is a ViewGroup. The ListUpdateCallback methods
 * forward each range straight to the matching notify call.
 */
package app.detail.load;

import kotlin.Unit;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import app.actions.FocusNavigator;
import g2.FeedBinding;
import app.cache.FeedUiState;
import blbl.cat3399.R;

/**
 * One class acting as grid focus navigator, adapter holder and update listener; which role applies
 * depends on target and kind. The merged library bodies (recyclerview stable-id storages and a
 * grpc transport request) are left out: the real library runs its own.
 */
public final class TabFocusDelegate implements FocusNavigator, ListUpdateCallback {
    public final int kind;
    /**
     * Must be a FeedFragment when the navigator methods run and a RecyclerView.Adapter when the
     * list callbacks run; any other type fails with ClassCastException.
     */
    public final Object target;

    public TabFocusDelegate(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean moveUp() {
        // Each lookup step may come back null (no parent, no view, no tab layout, no strip); any
        // null simply ends the method.
        Fragment parentFragment = ((FeedFragment) this.target).getParentFragment();
        if (parentFragment != null) {
            View view = parentFragment.getView();
            if (view != null) {
                TabLayout tabLayout = (TabLayout) view.findViewById(R.id.mFeedTabs);
                if (tabLayout != null) {
                    int fallbackIndex = 0;
                    View childAt = tabLayout.getChildAt(0);
                    Integer selectedIndex = null;
                    ViewGroup viewGroup = childAt instanceof ViewGroup ? (ViewGroup) childAt : null;
                    if (viewGroup != null) {
                        int selectedTabPosition = tabLayout.getSelectedTabPosition();
                        Integer position = selectedTabPosition;
                        // getSelectedTabPosition gives -1 when no tab is selected; then the view
                        // at index 0 is focused instead.
                        if (selectedTabPosition >= 0) {
                            selectedIndex = position;
                        }
                        View tabView = viewGroup.getChildAt(selectedIndex != null ? selectedIndex.intValue() : fallbackIndex);
                        if (tabView != null) {
                            tabView.requestFocus();
                        }
                    }
                }
            }
        }
        // Returns true on every path, even when no tab view was found to focus.
        return true;
    }

    @Override
    public boolean canMoveDown() {
        // Reads the pager's current state on each call; true until endReached is set.
        return !((FeedUiState) ((FeedFragment) this.target).pager.value).endReached;
    }

    @Override
    public void moveDown() {
        ((FeedFragment) this.target).loadMore(false);
    }

    @Override
    public void moveRight() {
        FeedFragment feedFragment = (FeedFragment) this.target;
        Fragment parentFragment = feedFragment.getParentFragment();
        if (parentFragment != null) {
            View view = parentFragment.getView();
            if (view != null) {
                TabLayout tabLayout = (TabLayout) view.findViewById(R.id.mFeedTabs);
                // With one tab or none there is nowhere to move, so nothing happens.
                if (tabLayout != null && tabLayout.getTabCount() > 1) {
                    int fallbackIndex = 0;
                    View childAt = tabLayout.getChildAt(0);
                    kotlin.Unit selected = null;
                    ViewGroup viewGroup = childAt instanceof ViewGroup ? (ViewGroup) childAt : null;
                    if (viewGroup != null) {
                        int selectedTabPosition = tabLayout.getSelectedTabPosition();
                        Integer position = selectedTabPosition;
                        if (selectedTabPosition < 0) {
                            position = null;
                        }
                        // The next index is the selected tab plus one, or 1 when nothing is
                        // selected; with 3 tabs and tab 2 selected it is 3, which fails the bound
                        // check and leaves everything unchanged.
                        int nextIndex = (position != null ? position.intValue() : fallbackIndex) + 1;
                        if (nextIndex < tabLayout.getTabCount()) {
                            // Remember the focused grid item before switching tabs
                            FeedBinding feedBinding = feedFragment.binding;
                            if (feedBinding != null) {
                                RecyclerView recyclerView = feedBinding.recycler;
                                if (recyclerView != null) {
                                    // The focused view is taken from the host activity; with no
                                    // activity or no focused view, focusedIndex is left as it was.
                                    Activity activity = feedFragment.p();
                                    if (activity != null) {
                                        View currentFocus = activity.getCurrentFocus();
                                        if (currentFocus != null) {
                                            RecyclerView.ViewHolder holder = recyclerView.findContainingViewHolder(currentFocus);
                                            if (holder != null) {
                                                int holderPosition = holder.getBindingAdapterPosition();
                                                // -1 is RecyclerView.NO_POSITION, a holder with no
                                                // bound adapter position; focusedIndex keeps its old
                                                // value then.
                                                if (holderPosition != -1) {
                                                    feedFragment.focusedIndex = holderPosition;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            TabLayout.Tab tab = tabLayout.getTabAt(nextIndex);
                            if (tab != null) {
                                // selected stays null when getTabAt finds no tab, and then no
                                // focus task is posted.
                                tab.select();
                                selected = Unit.INSTANCE;
                            }
                            if (selected != null) {
                                // Posting defers the focus request to a later pass of the main
                                // thread's queue, after select() has returned; FocusTabTask then
                                // checks that the layout is still attached.
                                tabLayout.post(new FocusTabTask(tabLayout, feedFragment, viewGroup, nextIndex, 0));
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean moveLeft() {
        FeedFragment feedFragment = (FeedFragment) this.target;
        Fragment parentFragment = feedFragment.getParentFragment();
        // Unlike moveRight, this reports whether a tab change actually happened.
        boolean moved = false;
        if (parentFragment != null) {
            View view = parentFragment.getView();
            if (view != null) {
                TabLayout tabLayout = (TabLayout) view.findViewById(R.id.mFeedTabs);
                if (tabLayout != null && tabLayout.getTabCount() > 1) {
                    View childAt = tabLayout.getChildAt(0);
                    kotlin.Unit selected = null;
                    ViewGroup viewGroup = childAt instanceof ViewGroup ? (ViewGroup) childAt : null;
                    if (viewGroup != null) {
                        int selectedTabPosition = tabLayout.getSelectedTabPosition();
                        Integer position = selectedTabPosition;
                        if (selectedTabPosition < 0) {
                            position = null;
                        }
                        // With nothing selected the start is 0, so the previous index is -1 and
                        // the method returns false; with tab 2 selected it is 1.
                        int previousIndex = (position != null ? position.intValue() : 0) - 1;
                        if (previousIndex >= 0) {
                            // Remember the focused grid item before switching tabs
                            FeedBinding feedBinding = feedFragment.binding;
                            if (feedBinding != null) {
                                RecyclerView recyclerView = feedBinding.recycler;
                                if (recyclerView != null) {
                                    Activity activity = feedFragment.p();
                                    if (activity != null) {
                                        View currentFocus = activity.getCurrentFocus();
                                        if (currentFocus != null) {
                                            RecyclerView.ViewHolder holder = recyclerView.findContainingViewHolder(currentFocus);
                                            if (holder != null) {
                                                int holderPosition = holder.getBindingAdapterPosition();
                                                if (holderPosition != -1) {
                                                    feedFragment.focusedIndex = holderPosition;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            TabLayout.Tab tab = tabLayout.getTabAt(previousIndex);
                            if (tab != null) {
                                tab.select();
                                selected = Unit.INSTANCE;
                            }
                            if (selected != null) {
                                // Kind 1 of FocusTabTask runs the same steps as kind 0.
                                tabLayout.post(new FocusTabTask(tabLayout, feedFragment, viewGroup, previousIndex, 1));
                                moved = true;
                            }
                        }
                    }
                }
            }
        }
        return moved;
    }

    /**
     * ListUpdateCallback passes a position and a count, forwarded unchanged to
     * notifyItemRangeInserted.
     */
    @Override
    public void onInserted(int first, int second) {
        ((RecyclerView.Adapter) this.target).notifyItemRangeInserted(first, second);
    }

    @Override
    public void onRemoved(int first, int second) {
        ((RecyclerView.Adapter) this.target).notifyItemRangeRemoved(first, second);
    }

    /**
     * onMoved receives the from and to positions, which map directly onto notifyItemMoved's two
     * arguments.
     */
    @Override
    public void onMoved(int first, int second) {
        ((RecyclerView.Adapter) this.target).notifyItemMoved(first, second);
    }

    /**
     * The payload is forwarded as given, so a null payload reaches the adapter as a plain range
     * change.
     */
    @Override
    public void onChanged(int position, int count, Object payload) {
        ((RecyclerView.Adapter) this.target).notifyItemRangeChanged(position, count, payload);
    }
}
