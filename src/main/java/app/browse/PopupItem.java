/*
 * Fifteen shared singletons, each a no-argument function whose invoke result depends only on its
 * index. Index 0 reads the custom page configuration from the session settings, and indexes 1 to
 * 14 each build a new fragment set up through an arguments Bundle. The static block creates each
 * constant once with indexes 0 through 14, and invoke switches on that index. A constant's
 * behaviour therefore comes from the number it is given there, not from its field name.
 */
package app.browse;

import android.os.Bundle;

import app.category2.SearchViewModel;
import app.detail.load.FeedFragment;
import app.home.SearchFragment;
import app.keys.AppSession;
import app.settings.AppSettings;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PopupItem extends Lambda implements Function0 {
    public static final PopupItem BANGUMI;
    public static final PopupItem DRAMA;
    public static final PopupItem FAVORITES;
    public static final PopupItem FOLLOWING;
    public static final PopupItem HISTORY;
    public static final PopupItem KIND_ONE;
    public static final PopupItem KIND_TWO;
    public static final PopupItem LIKED;
    public static final PopupItem POPULAR;
    public static final PopupItem POPULAR_ALT;
    public static final PopupItem PREFS;
    public static final PopupItem RECOMMEND;
    public static final PopupItem RECOMMEND_FALLBACK;
    public static final PopupItem SPECIAL;
    public static final PopupItem TO_VIEW;
    /**
     * Chooses the branch taken by invoke; any value outside 0 to 13 goes to the default branch.
     */
    public final int index;

    /**
     * The arity passed to Lambda is the number of parameters; the static block always passes 0,
     * which matches Function0.
     */
    public PopupItem(int arity, int index) {
        super(arity);
        this.index = index;
    }

    /** The constant's index, as a kind's position among the constants. */
    public int ordinal() {
        return index;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                // AppSession.settings must be set before PREFS is invoked; while it is null the
                // call throws an uninitialized-property exception naming "prefs" instead of
                // returning.
                AppSettings appSettings = AppSession.settings;
                if (appSettings == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    // Never reached after the throw call above; it only lets the compiler see that
                    // this branch ends.
                    throw null;
                }
                return appSettings.getCustomPageConfig();
            case 1:
                // Index 1 and the default branch build the same type and differ only in the
                // "source" argument: "following" here, "recommend" there.
                SearchViewModel searchViewModel = new SearchViewModel();
                Bundle bundle = new Bundle();
                bundle.putString("source", "following");
                searchViewModel.setArguments(bundle);
                return searchViewModel;
            case 2:
                // Indexes 2 to 7 build the same fragment type and differ only in the "page_kind"
                // string, so a new kind needs its own case and string plus a new constant in the
                // static block.
                PageKindFragment history = new PageKindFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putString("page_kind", "history");
                history.setArguments(bundle2);
                return history;
            case 3:
                PageKindFragment history2 = new PageKindFragment();
                Bundle bundle3 = new Bundle();
                bundle3.putString("page_kind", "fav");
                history2.setArguments(bundle3);
                return history2;
            case 4:
                PageKindFragment history3 = new PageKindFragment();
                Bundle bundle4 = new Bundle();
                bundle4.putString("page_kind", "bangumi");
                history3.setArguments(bundle4);
                return history3;
            case 5:
                PageKindFragment history4 = new PageKindFragment();
                Bundle bundle5 = new Bundle();
                bundle5.putString("page_kind", "drama");
                history4.setArguments(bundle5);
                return history4;
            case 6:
                PageKindFragment history5 = new PageKindFragment();
                Bundle bundle6 = new Bundle();
                bundle6.putString("page_kind", "to_view");
                history5.setArguments(bundle6);
                return history5;
            case 7:
                PageKindFragment history6 = new PageKindFragment();
                Bundle bundle7 = new Bundle();
                bundle7.putString("page_kind", "like");
                history6.setArguments(bundle7);
                return history6;
            // Indexes 8, 9 and 12 build the same type keyed by "source"; 9 and 12 pass the same
            // "popular" value, so POPULAR and POPULAR_ALT yield equivalent fragments.
            case 8:
                FeedFragment favoriteSource = new FeedFragment();
                Bundle bundle8 = new Bundle();
                bundle8.putString("source", "recommend");
                favoriteSource.setArguments(bundle8);
                return favoriteSource;
            case 9:
                FeedFragment favoriteSource2 = new FeedFragment();
                Bundle bundle9 = new Bundle();
                bundle9.putString("source", "popular");
                favoriteSource2.setArguments(bundle9);
                return favoriteSource2;
            // Indexes 10 and 11 differ only in the integer "kind" argument, 1 and 2.
            case 10:
                SearchFragment searchFragment = new SearchFragment();
                Bundle bundle10 = new Bundle();
                bundle10.putInt("kind", 1);
                searchFragment.setArguments(bundle10);
                return searchFragment;
            case 11:
                SearchFragment searchFragment2 = new SearchFragment();
                Bundle bundle11 = new Bundle();
                bundle11.putInt("kind", 2);
                searchFragment2.setArguments(bundle11);
                return searchFragment2;
            case 12:
                FeedFragment favoriteSource3 = new FeedFragment();
                Bundle bundle12 = new Bundle();
                bundle12.putString("source", "popular");
                favoriteSource3.setArguments(bundle12);
                return favoriteSource3;
            // Index 13 sets no arguments on its fragment.
            case 13:
                return new ItemListFragment();
            // Reached by index 14 (RECOMMEND_FALLBACK) and by any index not listed above.
            default:
                SearchViewModel searchViewModel2 = new SearchViewModel();
                Bundle bundle13 = new Bundle();
                bundle13.putString("source", "recommend");
                searchViewModel2.setArguments(bundle13);
                return searchViewModel2;
        }
    }

    static {
        // Indexes must stay in step with the case numbers in invoke, because reordering them
        // changes what each named constant produces; for example, giving HISTORY index 3 would
        // make it build the "fav" page.
        PopupItem popupItem = new PopupItem(0, 0);
        PREFS = popupItem;
        PopupItem popupItem2 = new PopupItem(0, 1);
        FOLLOWING = popupItem2;
        PopupItem popupItem3 = new PopupItem(0, 2);
        HISTORY = popupItem3;
        PopupItem popupItem4 = new PopupItem(0, 3);
        FAVORITES = popupItem4;
        PopupItem popupItem5 = new PopupItem(0, 4);
        BANGUMI = popupItem5;
        PopupItem popupItem6 = new PopupItem(0, 5);
        DRAMA = popupItem6;
        PopupItem popupItem7 = new PopupItem(0, 6);
        TO_VIEW = popupItem7;
        PopupItem popupItem8 = new PopupItem(0, 7);
        LIKED = popupItem8;
        PopupItem popupItem9 = new PopupItem(0, 8);
        RECOMMEND = popupItem9;
        PopupItem popupItem10 = new PopupItem(0, 9);
        POPULAR = popupItem10;
        PopupItem popupItem11 = new PopupItem(0, 10);
        KIND_ONE = popupItem11;
        PopupItem popupItem12 = new PopupItem(0, 11);
        KIND_TWO = popupItem12;
        PopupItem popupItem13 = new PopupItem(0, 12);
        POPULAR_ALT = popupItem13;
        SPECIAL = new PopupItem(0, 13);
        RECOMMEND_FALLBACK = new PopupItem(0, 14);
    }
}
