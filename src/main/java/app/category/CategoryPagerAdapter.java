/*
 * Builds each tab's page for a ViewPager2. createFragment switches on kind, reads
 * tabs.get(position) as that kind's item type and returns a new fragment, with an arguments bundle
 * where the page needs one. The tabs list is kept as given, not copied. Only kind 4 overrides
 * getItemId and containsItem, keying pages by tab key; every other kind keeps
 * FragmentStateAdapter's position-based ids.
 */
package app.category;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.browse.CustomPageResolvedTab;
import app.category2.CategoryFragment;
import app.category2.LiveTab;
import app.category2.SearchViewModel;
import app.detail.load.FeedFragment;
import app.feed.card.Zone;
import app.feed3.CardListFragment;
import app.feed3.GridFragment;
import app.feed3.MyLikeFragment;
import app.feed3.PagedFeedFragment;
import app.feed3.VideoGridFragment;
import app.feed3.VideoItem;
import app.home.HomeTabSpec;

import java.util.List;

/**
 * Page adapter of the tab pagers; kind says what the tabs list holds and which page each tab
 * gets. Kind 0: the category page's Zone list, each zone a video feed of its rid. Kind 1: the
 * custom page's CustomPageResolvedTab list, each tab's page made by its factory. Kind 2: the
 * home page's HomeTabSpec list, each tab's page made by its factory. Kind 4: the "my" page's
 * VideoItem list, a page per key (history, fav, bangumi, drama, to_view, like), whose item id is
 * the key's hash so a changed list keeps the pages it still has. Kind 3: the live pager's LiveTab list. Recommend and following open the live room grid
 * with source "recommend" or "following"; an area tab opens the sub-area index of its parent.
 * Item ids are the default positions, so a page is found by the "f" + position tag; a changed
 * tab list gets a new adapter.
 */
public final class CategoryPagerAdapter extends FragmentStateAdapter {
    public final List tabs;
    public final int kind;

    public CategoryPagerAdapter(Fragment host, List tabs, int kind) {
        super(host);
        this.tabs = tabs;
        this.kind = kind;
    }

    @Override
    public int getItemCount() {
        return this.tabs.size();
    }

    @Override
    public Fragment createFragment(int position) {
        switch (this.kind) {
            case 0: {
                Zone zone = (Zone) this.tabs.get(position);
                Fragment page = new FeedFragment();
                Bundle args = new Bundle();
                // Zone(95, ...) puts rid 95, and a zone with no rid passes 0.
                args.putInt("rid", zone.rid != null ? zone.rid.intValue() : 0);
                page.setArguments(args);
                return page;
            }
            case 1:
                // For kind 1 these factories come from SavedViewState.resolveTabs. So a fixed
                // page's creator or a search tab's CallbackAction runs here, once for each page
                // the pager creates.
                return (Fragment) ((CustomPageResolvedTab) this.tabs.get(position)).createFragment.invoke();
            case 2:
                return (Fragment) ((HomeTabSpec) this.tabs.get(position)).createFragment.invoke();
            case 4: {
                String key = ((VideoItem) this.tabs.get(position)).key;
                switch (key) {
                    case "history":
                        return new GridFragment();
                    case "fav":
                        return new VideoGridFragment();
                    case "bangumi":
                    case "drama": {
                        Fragment page = new CardListFragment();
                        Bundle args = new Bundle();
                        // Only these two keys reach here: bangumi gives type 1 and drama gives
                        // type 2.
                        args.putInt("type", key.equals("bangumi") ? 1 : 2);
                        page.setArguments(args);
                        return page;
                    }
                    case "to_view":
                        return new PagedFeedFragment();
                    // Any key not matched above, like included, opens MyLikeFragment.
                    default:
                        return new MyLikeFragment();
                }
            }
            case 3: {
                LiveTab tab = (LiveTab) this.tabs.get(position);
                Bundle args = new Bundle();
                Fragment page;
                // tab.kind is an enum, so only its RECOMMEND and FOLLOWING constants choose the
                // room grid; every other value is treated as an area tab.
                switch (tab.kind) {
                    case RECOMMEND:
                        page = new SearchViewModel();
                        args.putString("source", "recommend");
                        break;
                    case FOLLOWING:
                        page = new SearchViewModel();
                        args.putString("source", "following");
                        break;
                    default:
                        page = new CategoryFragment();
                        // An area tab with no parentId passes 0 as the parent area.
                        args.putInt("parent_area_id", tab.parentId != null ? tab.parentId.intValue() : 0);
                        args.putString("parent_title", tab.title);
                        break;
                }
                page.setArguments(args);
                return page;
            }
            default:
                // A kind outside 0 to 4 is accepted by the constructor and only fails here, when
                // the first page is created.
                throw new IllegalStateException("CategoryPagerAdapter kind " + this.kind);
        }
    }

    @Override
    public long getItemId(int position) {
        if (this.kind == 4) {
            // containsItem below must compute the same key hash, because FragmentStateAdapter
            // discards saved pages whose id it reports as absent.
            return ((VideoItem) this.tabs.get(position)).key.hashCode();
        }
        return super.getItemId(position);
    }

    @Override
    public boolean containsItem(long itemId) {
        if (this.kind == 4) {
            for (Object tab : this.tabs) {
                // Example: removing fav from the list makes its id absent, so its page is
                // discarded. History's page keeps the same id as before, so it is kept.
                if (((VideoItem) tab).key.hashCode() == itemId) {
                    return true;
                }
            }
            return false;
        }
        // The default counts any id from 0 to getItemCount() - 1 as present.
        return super.containsItem(itemId);
    }
}
