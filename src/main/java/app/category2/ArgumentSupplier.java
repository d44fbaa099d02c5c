/*
 * Bundles eight small jobs for a PlayerFragment into one callable object, and the classId given at
 * construction picks which one invoke() runs on every call. Ids 0, 1 and 6, and any id outside
 * 0–6, read area or parent-area arguments. Ids 2, 3 and 5 answer yes/no questions about the
 * fragment's state, and id 4 asks it for the next page.
 */
package app.category2;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.util.Lambda;

public final class ArgumentSupplier extends Lambda implements Function0 {

    /**
     * This selector is fixed for the object's lifetime. Any value outside 0–6 takes the
     * parent-title branch.
     */
    public final int classId;
    public final PlayerFragment fragment;

    public ArgumentSupplier(PlayerFragment playerFragment, int i) {
        super(0);
        this.classId = i;
        this.fragment = playerFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                // A missing area id falls back to 0.
                return Integer.valueOf(this.fragment.requireArguments().getInt("area_id", 0));
            case 1:
                String str = this.fragment.requireArguments().getString("area_title");
                // A missing title becomes "", so this branch always returns a String.
                return str == null ? "" : str;
            case 2:
                PlayerFragment playerFragment = this.fragment;
                return Boolean.valueOf(playerFragment.binding != null && playerFragment.x());
            case 3:
                PlayerFragment playerFragment2 = this.fragment;
                // True only when no load is in flight and the end hasn't been reached.
                return Boolean.valueOf((playerFragment2.loading || playerFragment2.endReached) ? false : true);
            case 4:
                this.fragment.requestPage(false);
                return Unit.INSTANCE;
            case 5:
                PlayerFragment playerFragment3 = this.fragment;
                return Boolean.valueOf(playerFragment3.binding != null && playerFragment3.x());
            case 6:
                return Integer.valueOf(this.fragment.requireArguments().getInt("parent_area_id", 0));
            default:
                String str2 = this.fragment.requireArguments().getString("parent_title");
                return str2 == null ? "" : str2;
        }
    }
}
