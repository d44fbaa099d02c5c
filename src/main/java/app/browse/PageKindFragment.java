/*
 * Embeds one "my" page as a child fragment: onCreateView supplies a FrameLayout with an id, and
 * onViewCreated adds the page into it once.
 */
package app.browse;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import app.category.CategoryPagerAdapter;
import app.feed3.VideoItem;

import java.util.Collections;

/**
 * A custom-page tab that shows one "my" page (history, fav, bangumi, drama, to_view, like), picked
 * by its "page_kind" argument and built as the my page's own pager builds it.
 */
public final class PageKindFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        frame.setId(blbl.cat3399.R.id.page_kind_container);
        return frame;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // After recreation the child manager restores the old page into this container, and adding
        // again would stack a second page.
        if (getChildFragmentManager().findFragmentById(blbl.cat3399.R.id.page_kind_container) != null) {
            return;
        }
        Bundle args = getArguments();
        // Missing arguments and a missing key both fall back to history.
        String kind = args != null ? args.getString("page_kind", "history") : "history";
        // A kind 4 adapter over a one-item list serves only as a factory; position 0 picks that
        // item's key.
        Fragment page = new CategoryPagerAdapter(this, Collections.singletonList(new VideoItem(kind, 0)), 4).createFragment(0);
        getChildFragmentManager().beginTransaction().add(blbl.cat3399.R.id.page_kind_container, page).commitNow();
    }
}
