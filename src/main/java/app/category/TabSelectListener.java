/*
 * Reacts to TabLayout tab events. Kind 0 casts owner to CategoryFragment, 1 to CustomPageFragment,
 * 2 to UpDetailActivity, 3 to HomeFragment, 4 to PagerTabFragment, 5 to ViewPagerFragment, and any
 * other value to SearchViewController. Selecting a tab does work only on search, which records the
 * type, shows its results and restarts the search unless already loaded, and on kind 2.
 * Reselecting a tab on a pager screen calls handleBack on the page being shown, if that page is a
 * BackHandler; on search it reruns the search. Unselect events have no effect.
 */
package app.category;

import app.actions.ViewExtensions;
import app.browse.CustomPageFragment;
import app.category2.PagerTabFragment;
import app.feed3.ViewPagerFragment;
import app.home.HomeFragment;
import app.mainactivity.tasks.BackHandler;
import app.search.ui.SearchViewController;
import app.search.ui.SearchState;
import app.up.detail.SectionType;
import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import blbl.cat3399.feature.following.UpDetailActivity;
import dispatch.PostedTask;
import g2.UpDetailBinding;


import androidx.viewpager2.widget.ViewPager2;


import app.support.FloatHashing;



import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import java.util.Iterator;

/**
 * Tab callbacks for the same set of screens, chosen by kind as in the key listener. Every branch
 * rejects a null tab. Kind 2 switches the uploader page's sections.
 */
public final class TabSelectListener implements TabLayout.OnTabSelectedListener {
    /**
     * Must agree with owner's real class. Any branch that does work casts owner without a check,
     * so a mismatch throws ClassCastException when that event arrives.
     */
    public final int kind;
    public final Object owner;

    public TabSelectListener(Object obj, int kind) {
        this.kind = kind;
        this.owner = obj;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // Only the search branch and kind 2 act on selection. Kinds 0, 1, 3, 4 and 5 just check
        // the tab.
        if (this.kind != 0) {
            if (this.kind != 1) {
                if (this.kind != 2) {
                    if (this.kind != 3) {
                        if (this.kind != 4) {
                            if (this.kind != 5) {
                                Intrinsics.checkNotNullParameter(tab, "tab");
                                SearchViewController searchTabs = (SearchViewController)this.owner;
                                int position = tab.getPosition();
                                SearchState state = searchTabs.state;
                                // typeIndex is recorded even when the results are hidden; in that
                                // case nothing else happens.
                                state.typeIndex = position;
                                if (searchTabs.isResultsVisible()) {
                                    searchTabs.showResults(position);
                                    // The restart is skipped only when position indexes into
                                    // loadedFlags and that flag is set. With four flags and flag 2
                                    // true, selecting tab 2 just shows its results. Tab 3, whose
                                    // flag is false, or an out-of-range position such as 5,
                                    // restarts the search.
                                    if (position >= 0) {
                                        boolean[] loadedTabs = state.loadedFlags;
                                        // this tab was already loaded
                                        if (position < loadedTabs.length && loadedTabs[position]) {
                                            return;
                                        }
                                    }
                                    searchTabs.callbacks.restartSearch();
                                }
                            } else {
                                Intrinsics.checkNotNullParameter(tab, "tab");
                            }
                        } else {
                            Intrinsics.checkNotNullParameter(tab, "tab");
                        }
                    } else {
                        Intrinsics.checkNotNullParameter(tab, "tab");
                    }
                } else {
                    Intrinsics.checkNotNullParameter(tab, "tab");
                    // Tab position 1 maps to COLLECTION_SERIES, and every other position,
                    // including 0, maps to ARCHIVE.
                    SectionType sectionType = tab.getPosition() == 1 ? SectionType.COLLECTION_SERIES : SectionType.ARCHIVE;
                    // Switching between two tabs that map to the same section, such as positions 0
                    // and 2, changes nothing and posts no reload.
                    if (((UpDetailActivity)this.owner).sectionType != sectionType) {
                        ((UpDetailActivity)this.owner).sectionType = sectionType;
                        // The token is incremented before posting, so the task gets a new value
                        // for this switch; with loadToken at 3, the task receives 4.
                        int loadToken = ++((UpDetailActivity)this.owner).loadToken;
                        UpDetailBinding binding = ((UpDetailActivity)this.owner).binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        View recyclerView = binding.recycler;
                        Intrinsics.checkNotNullExpressionValue(recyclerView, "recycler");
                        // The reload is posted on the recycler view, so it runs on a later pass of
                        // the UI thread. The task receives the activity and the new token.
                        recyclerView.post(new PostedTask((UpDetailActivity)this.owner, loadToken, 5));
                    }
                }
            } else {
                Intrinsics.checkNotNullParameter(tab, "tab");
            }
        } else {
            Intrinsics.checkNotNullParameter(tab, "tab");
        }
    }

    /**
     * No kind reacts to a tab losing selection; each branch only checks the tab.
     */
    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        if (this.kind != 0) {
            if (this.kind != 1) {
                if (this.kind != 2) {
                    if (this.kind != 3) {
                        if (this.kind != 4) {
                            if (this.kind != 5) {
                                Intrinsics.checkNotNullParameter(tab, "tab");
                            } else {
                                Intrinsics.checkNotNullParameter(tab, "tab");
                            }
                        } else {
                            Intrinsics.checkNotNullParameter(tab, "tab");
                        }
                    } else {
                        Intrinsics.checkNotNullParameter(tab, "tab");
                    }
                } else {
                    Intrinsics.checkNotNullParameter(tab, "tab");
                }
            } else {
                Intrinsics.checkNotNullParameter(tab, "tab");
            }
        } else {
            Intrinsics.checkNotNullParameter(tab, "tab");
        }
    }

    /**
     * Fires when the tab already shown is tapped again. Search reruns unconditionally. Kinds 0, 1,
     * 3 and 5 forward to the shown page's handleBack. Kind 4 does the same but with no fallback
     * scan. Kind 2 ignores the event.
     */
    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
        if (this.kind != 0) {
            if (this.kind != 1) {
                if (this.kind != 2) {
                    if (this.kind != 3) {
                        if (this.kind != 4) {
                            if (this.kind != 5) {
                                Intrinsics.checkNotNullParameter(tab, "tab");
                                SearchViewController searchTabs = (SearchViewController)this.owner;
                                int position = tab.getPosition();
                                searchTabs.state.typeIndex = position;
                                // Restarts even when loadedFlags marks this tab as loaded, unlike
                                // onTabSelected.
                                if (searchTabs.isResultsVisible()) {
                                    searchTabs.showResults(position);
                                    searchTabs.callbacks.restartSearch();
                                }
                            } else {
                                Intrinsics.checkNotNullParameter(tab, "tab");
                                ViewPager2 viewPager2 = ((ViewPagerFragment)this.owner).binding.viewPager;
                                Intrinsics.checkNotNullExpressionValue(viewPager2, "viewPager");
                                // Page lookup: the pager's visible fragment if it is a
                                // BackHandler. Otherwise, the first visible child fragment that
                                // implements BackHandler, in manager order. If neither exists,
                                // nothing is called.
                                Fragment fragmentFindVisibleFragment = ViewExtensions.findVisibleFragment((ViewPagerFragment)this.owner, viewPager2);
                                if (!(fragmentFindVisibleFragment instanceof BackHandler)) {
                                    Iterator fragments = FloatHashing.checkedIterator(((ViewPagerFragment)this.owner).getChildFragmentManager().getFragments(), "getFragments(...)");
                                    while (true) {
                                        if (!fragments.hasNext()) {
                                            fragmentFindVisibleFragment = null;
                                            break;
                                        }
                                        Object next = fragments.next();
                                        Fragment fragment = (Fragment)next;
                                        if (fragment.isVisible() && (fragment instanceof BackHandler)) {
                                            fragmentFindVisibleFragment = (Fragment)next;
                                            break;
                                        }
                                    }
                                }
                                BackHandler backHandler = (BackHandler)fragmentFindVisibleFragment;
                                if (backHandler != null) {
                                    backHandler.handleBack();
                                }
                            }
                        } else {
                            Intrinsics.checkNotNullParameter(tab, "tab");
                            // PagerTabFragment consults only the pager's visible fragment and does
                            // not scan other children. A page that is not a BackHandler is
                            // ignored.
                            Fragment fragmentB = ViewExtensions.findVisibleFragment((PagerTabFragment)this.owner, (ViewPager2)((PagerTabFragment)this.owner)._binding.viewPager);
                            if (fragmentB != null) {
                                if (!(fragmentB instanceof BackHandler)) {
                                    fragmentB = null;
                                }
                                BackHandler backHandler2 = (BackHandler)fragmentB;
                                if (backHandler2 != null) {
                                    backHandler2.handleBack();
                                }
                            }
                        }
                    } else {
                        // HomeFragment: the same lookup and handleBack forwarding as kind 5.
                        Intrinsics.checkNotNullParameter(tab, "tab");
                        ViewPager2 viewPager22 = ((HomeFragment)this.owner).binding.viewPager;
                        Intrinsics.checkNotNullExpressionValue(viewPager22, "viewPager");
                        Fragment fragmentFindVisibleFragment2 = ViewExtensions.findVisibleFragment((HomeFragment)this.owner, viewPager22);
                        if (!(fragmentFindVisibleFragment2 instanceof BackHandler)) {
                            Iterator fragments2 = FloatHashing.checkedIterator(((HomeFragment)this.owner).getChildFragmentManager().getFragments(), "getFragments(...)");
                            while (true) {
                                if (!fragments2.hasNext()) {
                                    fragmentFindVisibleFragment2 = null;
                                    break;
                                }
                                Object next2 = fragments2.next();
                                Fragment fragment2 = (Fragment)next2;
                                if (fragment2.isVisible() && (fragment2 instanceof BackHandler)) {
                                    fragmentFindVisibleFragment2 = (Fragment)next2;
                                    break;
                                }
                            }
                        }
                        BackHandler backHandler3 = (BackHandler)fragmentFindVisibleFragment2;
                        if (backHandler3 != null) {
                            backHandler3.handleBack();
                        }
                    }
                } else {
                    // UpDetailActivity does nothing when a tab is reselected.
                    Intrinsics.checkNotNullParameter(tab, "tab");
                }
            } else {
                // CustomPageFragment: the same lookup and forwarding as kind 5.
                Intrinsics.checkNotNullParameter(tab, "tab");
                ViewPager2 viewPager23 = (ViewPager2)((CustomPageFragment)this.owner).binding.viewPager;
                Intrinsics.checkNotNullExpressionValue(viewPager23, "viewPager");
                Fragment fragmentB2 = ViewExtensions.findVisibleFragment((CustomPageFragment)this.owner, viewPager23);
                if (!(fragmentB2 instanceof BackHandler)) {
                    Iterator fragments3 = FloatHashing.checkedIterator(((CustomPageFragment)this.owner).getChildFragmentManager().getFragments(), "getFragments(...)");
                    while (true) {
                        if (!fragments3.hasNext()) {
                            fragmentB2 = null;
                            break;
                        }
                        Object next3 = fragments3.next();
                        Fragment fragment3 = (Fragment)next3;
                        if (fragment3.isVisible() && (fragment3 instanceof BackHandler)) {
                            fragmentB2 = (Fragment)next3;
                            break;
                        }
                    }
                }
                BackHandler backHandler4 = (BackHandler)fragmentB2;
                if (backHandler4 != null) {
                    backHandler4.handleBack();
                }
            }
        } else {
            // CategoryFragment: the same lookup and forwarding as kind 5.
            Intrinsics.checkNotNullParameter(tab, "tab");
            ViewPager2 viewPager24 = ((CategoryFragment)this.owner).binding.viewPager;
            Intrinsics.checkNotNullExpressionValue(viewPager24, "viewPager");
            Fragment fragmentB3 = ViewExtensions.findVisibleFragment((CategoryFragment)this.owner, viewPager24);
            if (!(fragmentB3 instanceof BackHandler)) {
                Iterator fragments4 = FloatHashing.checkedIterator(((CategoryFragment)this.owner).getChildFragmentManager().getFragments(), "getFragments(...)");
                while (true) {
                    if (!fragments4.hasNext()) {
                        fragmentB3 = null;
                        break;
                    }
                    Object next4 = fragments4.next();
                    Fragment fragment4 = (Fragment)next4;
                    if (fragment4.isVisible() && (fragment4 instanceof BackHandler)) {
                        fragmentB3 = (Fragment)next4;
                        break;
                    }
                }
            }
            BackHandler backHandler5 = (BackHandler)fragmentB3;
            if (backHandler5 != null) {
                backHandler5.handleBack();
            }
        }
    }
}
