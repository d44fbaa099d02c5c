package app.category2;

import androidx.fragment.app.FragmentManager;

/**
 * Holds a reference to the owning tab fragment.
 */
public final class StateHolder implements FragmentManager.OnBackStackChangedListener {

    public final PagerTabFragment fragment;

    public StateHolder(PagerTabFragment fragment) {
        this.fragment = fragment;
    }

    // The child back stack holds an opened area page: shows or hides the cover, then restores focus.
    @Override
    public void onBackStackChanged() {
        this.fragment.updateEmptyState();
        this.fragment.scheduleFocusUpdate();
    }
}
