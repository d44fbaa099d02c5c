/*
 * Type tests for fragments. Each shared instance checks, in b, whether a given fragment belongs to
 * one page class and returns the answer as a Boolean. RootNavRegistry pairs each matcher with the
 * StartupAction factory that builds the same class, so a spec can recognise the page it creates.
 * The kind field, set once in the constructor, picks the class, and the first constructor argument
 * only goes to the superclass.
 */
package app.mainactivity.tasks;

import kotlin.jvm.internal.Intrinsics;
import app.browse.CustomPageFragment;
import app.feed3.LoginAwareFragment;
import app.search.ui.SearchFragment;
import app.home.HomeFragment;
import app.category.CategoryFragment;
import app.feed2.FeedFragment;
import app.category2.PagerTabFragment;

public final class FragmentTypeMatcher extends S3.i implements R3.l_2 {
    public static final FragmentTypeMatcher MATCH_0 = new FragmentTypeMatcher(1, 0);
    public static final FragmentTypeMatcher MATCH_1 = new FragmentTypeMatcher(1, 1);
    public static final FragmentTypeMatcher MATCH_2 = new FragmentTypeMatcher(1, 2);
    public static final FragmentTypeMatcher MATCH_3 = new FragmentTypeMatcher(1, 3);
    public static final FragmentTypeMatcher MATCH_4 = new FragmentTypeMatcher(1, 4);
    public static final FragmentTypeMatcher MATCH_5 = new FragmentTypeMatcher(1, 5);
    public static final FragmentTypeMatcher MATCH_6 = new FragmentTypeMatcher(1, 6);
    /**
     * Selects the branch in b: 0 to 5 each test one class, and 6 or any other value falls to the
     * PagerTabFragment test.
     */
    public final int kind;

    public FragmentTypeMatcher(int i, int i2) {
        super(i);
        this.kind = i2;
    }

    @Override
    public final Object b(Object obj) {
        // The cast runs before the null check, so an argument that is not a fragment fails with
        // ClassCastException. A null passes the cast and is then rejected by
        // checkNotNullParameter.
        androidx.fragment.app.Fragment it = (androidx.fragment.app.Fragment) obj;
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(it, "it");
                return Boolean.valueOf(it instanceof CustomPageFragment);
            case 1:
                Intrinsics.checkNotNullParameter(it, "it");
                return Boolean.valueOf(it instanceof LoginAwareFragment);
            case 2:
                Intrinsics.checkNotNullParameter(it, "it");
                return Boolean.valueOf(it instanceof SearchFragment);
            case 3:
                Intrinsics.checkNotNullParameter(it, "it");
                return Boolean.valueOf(it instanceof HomeFragment);
            case 4:
                Intrinsics.checkNotNullParameter(it, "it");
                return Boolean.valueOf(it instanceof CategoryFragment);
            case 5:
                Intrinsics.checkNotNullParameter(it, "it");
                return Boolean.valueOf(it instanceof FeedFragment);
            default:
                Intrinsics.checkNotNullParameter(it, "it");
                return Boolean.valueOf(it instanceof PagerTabFragment);
        }
    }
}
