/*
 * Handles D-pad keys for several screens from one listener class. The kind number picks the class
 * that target is cast to: 0 CategoryFragment, 1 CustomPageFragment, 2 UpDetailActivity, 3
 * HomeFragment, 4 PagerTabFragment, 5 ViewPagerFragment, and any other value SearchViewController.
 * Only key-down presses of Up (19) and Down (20) are acted on; key releases are never handled. On
 * the pager screens, Down finds the page being shown, or else scans the child fragments, and moves
 * focus into that page's content. The uploader page and the search screen also react to Up. The
 * boolean result tells Android whether the event was consumed.
 */
package app.category;

import app.actions.ScrollableTabFragment;
import app.actions.ViewExtensions;
import app.browse.CustomPageFragment;
import app.category2.PagerTabFragment;
import app.feed3.FocusRecyclerTask;
import app.feed3.ViewPagerFragment;
import app.home.HomeFragment;
import app.search.ui.SearchType;
import app.search.ui.SearchViewController;
import kotlin.jvm.internal.Intrinsics;

import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import blbl.cat3399.feature.following.UpDetailActivity;

import app.support.FloatHashing;

import g2.UpDetailBinding;

import androidx.fragment.app.Fragment;

import java.util.Iterator;
import java.util.List;

public final class KeyNavListener implements View.OnKeyListener {
    /**
     * Selects the branch in onKey and must match the real class of target. Each branch casts
     * target without a check, so a mismatch throws ClassCastException the first time a key reaches
     * that cast.
     */
    public final int kind;
    /**
     * Screen whose views and child fragments are driven; the reference is fixed at construction.
     */
    public final Object target;

    public KeyNavListener(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Kept at 0 or 1 and turned into the boolean result at the end. Any key or action that no
        // branch handles leaves it at 0, so Android's default focus navigation still runs.
        int handled = 0;
        if (this.kind != 0) {
            if (this.kind != 1) {
                if (this.kind != 2) {
                    if (this.kind != 3) {
                        if (this.kind != 4) {
                            if (this.kind != 5) {
                                // Search screen: only key-down events are looked at.
                                if (keyEvent.getAction() == 0) {
                                    SearchViewController searchScreen = (SearchViewController)this.target;
                                    // Up (19) moves focus to the query field. Down (20) is handled
                                    // in the else-if below. Every other key falls through
                                    // unhandled.
                                    if (keyCode != 19) {
                                        if (keyCode == 20) {
                                            List tabs = SearchType.entries;
                                            // Acts only when the results list has an adapter with
                                            // at least one item. With no adapter, or with zero
                                            // items, nothing changes, but Down is still reported
                                            // as consumed.
                                            if (searchScreen.binding.recyclerResults.getAdapter() != null && searchScreen.binding.recyclerResults.getAdapter().getItemCount() > 0) {
                                                // The two state flags change whether or not the
                                                // fragment is resumed. handleBack runs only for a
                                                // resumed fragment, so a key that arrives while it
                                                // is paused only changes the state.
                                                searchScreen.state.isEmpty = true;
                                                searchScreen.state.isError = false;
                                                if (searchScreen.fragment.isResumed()) {
                                                    searchScreen.handleBack();
                                                }
                                            }
                                            handled = 1;
                                        }
                                    } else {
                                        ((SearchViewController)this.target).binding.tvQuery.requestFocus();
                                        handled = 1;
                                    }
                                }
                            } else if (keyEvent.getAction() == 0 && keyCode == 20) {
                                ViewPagerFragment settingsFragment = (ViewPagerFragment)this.target;
                                Fragment visibleFragment = ViewExtensions.findVisibleFragment(settingsFragment, settingsFragment.binding.viewPager);
                                ScrollableTabFragment scrollableContent = visibleFragment instanceof ScrollableTabFragment ? (ScrollableTabFragment)visibleFragment : null;
                                if (scrollableContent != null) {
                                    // focusContent's result becomes the return value, so a page
                                    // that cannot take focus lets the key pass on.
                                    handled = scrollableContent.focusContent() ? 1 : 0;
                                } else {
                                    // 2131362384 is the id of a page's list
                                    RecyclerView currentList = visibleFragment != null && visibleFragment.getView() != null
                                            ? (RecyclerView)visibleFragment.getView().findViewById(2131362384)
                                            : null;
                                    // No list is under the current page, or no page was found. The
                                    // loop scans the child fragments in manager order and keeps
                                    // the first visible one whose view contains the list id. If
                                    // none matches, visibleFragment ends up null and the key is
                                    // not consumed.
                                    if (currentList == null) {
                                        Iterator fragments = FloatHashing.checkedIterator(settingsFragment.getChildFragmentManager().getFragments(), "getFragments(...)");
                                        while (true) {
                                            if (!fragments.hasNext()) {
                                                visibleFragment = null;
                                                break;
                                            }
                                            Fragment candidate = (Fragment)fragments.next();
                                            if (!candidate.isVisible()) {
                                                continue;
                                            }
                                            View candidateView = candidate.getView();
                                            if ((candidateView != null ? (RecyclerView)candidateView.findViewById(2131362384) : null) != null) {
                                                visibleFragment = candidate;
                                                break;
                                            }
                                        }
                                    }
                                    // The list is looked up again because the fallback loop keeps
                                    // only the fragment, not its list.
                                    if (visibleFragment != null) {
                                        View fragmentView = visibleFragment.getView();
                                        RecyclerView recyclerView = fragmentView != null ? (RecyclerView)fragmentView.findViewById(2131362384) : null;
                                        if (recyclerView != null) {
                                            // Focusing is posted to the list's message queue
                                            // rather than done inline. The key counts as handled
                                            // once the task is posted, before focus has actually
                                            // moved.
                                            recyclerView.post(new FocusRecyclerTask(settingsFragment, recyclerView, 0));
                                            handled = 1;
                                        }
                                    }
                                }
                            }
                        } else if (keyEvent.getAction() == 0 && keyCode == 20) {
                            Object scrollableTabFragmentFindVisibleFragment2 = ViewExtensions.findVisibleFragment((PagerTabFragment)this.target, (ViewPager2)((PagerTabFragment)this.target)._binding.viewPager);
                            // Fallback: child fragments are checked in manager order and the first
                            // visible ScrollableTabFragment wins. If none qualifies, the reference
                            // is set to null.
                            if (!(scrollableTabFragmentFindVisibleFragment2 instanceof ScrollableTabFragment)) {
                                Iterator fragments = FloatHashing.checkedIterator(((PagerTabFragment)this.target).getChildFragmentManager().getFragments(), "getFragments(...)");
                                while (true) {
                                    if (!fragments.hasNext()) {
                                        scrollableTabFragmentFindVisibleFragment2 = null;
                                        break;
                                    }
                                    Object next = fragments.next();
                                    Fragment fragment2 = (Fragment)next;
                                    if (fragment2.isVisible() && (fragment2 instanceof ScrollableTabFragment)) {
                                        scrollableTabFragmentFindVisibleFragment2 = next;
                                        break;
                                    }
                                }
                            }
                            ScrollableTabFragment scrollableTabFragment = (ScrollableTabFragment)scrollableTabFragmentFindVisibleFragment2;
                            if (scrollableTabFragment != null) {
                                scrollableTabFragment.focusContent();
                            }
                            handled = 1;
                        }
                    } else if (keyEvent.getAction() == 0 && keyCode == 20) {
                        Object scrollableTabFragmentFindVisibleFragment3 = ViewExtensions.findVisibleFragment((HomeFragment)this.target, ((HomeFragment)this.target).binding.viewPager);
                        if (!(scrollableTabFragmentFindVisibleFragment3 instanceof ScrollableTabFragment)) {
                            Iterator fragments2 = FloatHashing.checkedIterator(((HomeFragment)this.target).getChildFragmentManager().getFragments(), "getFragments(...)");
                            while (true) {
                                if (!fragments2.hasNext()) {
                                    scrollableTabFragmentFindVisibleFragment3 = null;
                                    break;
                                }
                                Object next2 = fragments2.next();
                                Fragment fragment3 = (Fragment)next2;
                                if (fragment3.isVisible() && (fragment3 instanceof ScrollableTabFragment)) {
                                    scrollableTabFragmentFindVisibleFragment3 = next2;
                                    break;
                                }
                            }
                        }
                        ScrollableTabFragment scrollableTabFragment2 = (ScrollableTabFragment)scrollableTabFragmentFindVisibleFragment3;
                        if (scrollableTabFragment2 != null) {
                            handled = scrollableTabFragment2.focusContent() ? 1 : 0;
                        }
                    }
                } else if (keyEvent.getAction() == 0) {
                    UpDetailActivity upDetailActivity = (UpDetailActivity)this.target;
                    if (keyCode == 19) {
                        // An offset of exactly 0 sends focus straight to the header. Any other
                        // offset, such as 40, instead sets expandRequested and expands the app bar
                        // with animation. focusHeader is not called on that path, yet the key is
                        // still consumed.
                        if (upDetailActivity.appBarOffset == 0) {
                            upDetailActivity.focusHeader();
                            handled = 1;
                        } else {
                            upDetailActivity.expandRequested = true;
                            UpDetailBinding binding = upDetailActivity.binding;
                            // A null binding means it was never initialized. The Kotlin intrinsic
                            // always throws UninitializedPropertyAccessException naming "binding",
                            // so the throw null after it is never reached.
                            if (binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            binding.appBar.setExpanded(true, true);
                            handled = 1;
                        }
                    } else if (keyCode == 20) {
                        int companionState = UpDetailActivity.companionState;
                        // The header is collapsed first and the list then gets focus. Down is
                        // consumed whether or not focus actually moves.
                        upDetailActivity.collapseHeader();
                        UpDetailActivity.focusList(upDetailActivity);
                        handled = 1;
                    }
                }
            } else if (keyEvent.getAction() == 0 && keyCode == 20) {
                Object scrollableTabFragmentFindVisibleFragment4 = ViewExtensions.findVisibleFragment((CustomPageFragment)this.target, (ViewPager2)((CustomPageFragment)this.target).binding.viewPager);
                if (!(scrollableTabFragmentFindVisibleFragment4 instanceof ScrollableTabFragment)) {
                    Iterator fragments3 = FloatHashing.checkedIterator(((CustomPageFragment)this.target).getChildFragmentManager().getFragments(), "getFragments(...)");
                    while (true) {
                        if (!fragments3.hasNext()) {
                            scrollableTabFragmentFindVisibleFragment4 = null;
                            break;
                        }
                        Object next3 = fragments3.next();
                        Fragment fragment4 = (Fragment)next3;
                        if (fragment4.isVisible() && (fragment4 instanceof ScrollableTabFragment)) {
                            scrollableTabFragmentFindVisibleFragment4 = next3;
                            break;
                        }
                    }
                }
                ScrollableTabFragment scrollableTabFragment3 = (ScrollableTabFragment)scrollableTabFragmentFindVisibleFragment4;
                if (scrollableTabFragment3 != null) {
                    scrollableTabFragment3.focusContent();
                }
                handled = 1;
            }
        } else if (keyEvent.getAction() == 0 && keyCode == 20) {
            Object scrollableTabFragmentFindVisibleFragment5 = ViewExtensions.findVisibleFragment((CategoryFragment)this.target, ((CategoryFragment)this.target).binding.viewPager);
            if (!(scrollableTabFragmentFindVisibleFragment5 instanceof ScrollableTabFragment)) {
                Iterator fragments4 = FloatHashing.checkedIterator(((CategoryFragment)this.target).getChildFragmentManager().getFragments(), "getFragments(...)");
                while (true) {
                    if (!fragments4.hasNext()) {
                        scrollableTabFragmentFindVisibleFragment5 = null;
                        break;
                    }
                    Object next4 = fragments4.next();
                    Fragment fragment5 = (Fragment)next4;
                    if (fragment5.isVisible() && (fragment5 instanceof ScrollableTabFragment)) {
                        scrollableTabFragmentFindVisibleFragment5 = next4;
                        break;
                    }
                }
            }
            ScrollableTabFragment scrollableTabFragment4 = (ScrollableTabFragment)scrollableTabFragmentFindVisibleFragment5;
            if (scrollableTabFragment4 != null) {
                scrollableTabFragment4.focusContent();
            }
            handled = 1;
        }
        return handled != 0;
    }
}
