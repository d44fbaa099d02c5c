/*
 * Inflates or wraps the category layout and exposes its tab strip and pager. inflate creates the
 * view without adding it, adds it to parent only when asked, and hands it to bind, which finds
 * both children and throws as soon as one is absent.
 */
package g2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import blbl.cat3399.R;
import blbl.cat3399.core.ui.UserScaleTabLayout;

/**
 * View binding of layout/fragment_category: a tab strip over a pager. Fragments that look the
 * views up themselves build it through the public constructor.
 */
public final class CategoryBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final UserScaleTabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    public CategoryBinding(@NonNull ConstraintLayout rootView, @NonNull UserScaleTabLayout tabLayout,
            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflated with attachToParent false, so parent only lends layout params, and the
        // explicit addView adds the view exactly once.
        View root = inflater.inflate(R.layout.fragment_category, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, despite @Nullable.
            parent.addView(root);
        }
        return bind(root);
    }

    // Looks up every required child view; throws naming the first id that is missing.
    @NonNull
    public static CategoryBinding bind(@NonNull View rootView) {
        // id holds the id being searched, so after a break it names the child that was not found;
        // e.g. with tabLayout found and viewPager absent, the message names the viewPager
        // resource.
        int id;
        missingId: {
            id = R.id.tabLayout;
            UserScaleTabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.viewPager;
            ViewPager2 viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }
            // Reached only when both lookups succeed; the cast requires a ConstraintLayout root.
            return new CategoryBinding((ConstraintLayout) rootView, tabLayout, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
