/*
 * Supplies values for SearchFragment from one class, with the kind of value chosen by id. Ids 0
 * and 1 report whether the fragment's binding exists and x() holds. Any other id builds the result
 * source from the fragment's argument bundle.
 */
package app.home;

import android.os.BaseBundle;

public final class ResultStateSupplier extends S3.i implements R3.a_2 {
    public final int _id;
    public final SearchFragment owner;

    public ResultStateSupplier(SearchFragment searchFragment, int id) {
        super(0);
        this._id = id;
        this.owner = searchFragment;
    }

    @Override
    public final Object a() {
        Object result;
        switch (this._id) {
            case 0:
                // Because binding is checked first, x() is not called once the view is gone;
                // SearchFragment passes id 0 as the focus condition and id 1 to PagingConfig.
                return Boolean.valueOf(this.owner.binding != null && this.owner.x());
            case 1:
                return Boolean.valueOf(this.owner.binding != null && this.owner.x());
            default:
                BaseBundle arguments = this.owner.P();
                String storedKeyword = arguments.getString("search_keyword");
                // A missing keyword becomes an empty string before it goes through a4.h_2.T0; only
                // kinds 3 and 4 use the result.
                String keyword = a4.h_2.T0(storedKeyword == null ? "" : storedKeyword).toString();
                // Kinds 1, 3 and 4 map to their own sources (1 bangumi recommendations, 3 and 4
                // bangumi and cinema search); every other kind, including a missing one read as 0,
                // falls back to the cinema recommendations.
                switch (arguments.getInt("kind")) {
                    case 1:
                        result = BangumiRecommendSource.INSTANCE;
                        break;
                    case 3:
                        result = new BangumiSearch(keyword);
                        break;
                    case 4:
                        result = new CinemaSearch(keyword);
                        break;
                    default:
                        result = CinemaRecommendSource.INSTANCE;
                        break;
                }
                return result;
        }
    }
}
