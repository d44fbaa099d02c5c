/*
 * Computes a Boolean from a count, a SearchPageData and a list: true when the list is empty or the
 * count has reached a positive reported total. Five shared instances cover kinds 0 to 4, each
 * built with arity 3.
 */
package app.search.ui;

import app.feed.SearchPageData;

import java.util.List;

import R3.q_2;
import S3.i;

public final class ResultFilter extends i implements q_2 {

    public static final ResultFilter defaultFilter = new ResultFilter(3, 0);
    public static final ResultFilter pagedFilter = new ResultFilter(3, 1);
    public static final ResultFilter rangeFilter = new ResultFilter(3, 2);
    public static final ResultFilter strictFilter = new ResultFilter(3, 3);
    public static final ResultFilter lenientFilter = new ResultFilter(3, 4);

    /**
     * Every kind evaluates the same expression, so the shared instances give identical results.
     */
    public final int kind;

    public ResultFilter(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    /**
     * The count is unboxed with intValue. The list is tested first, so an empty list yields true
     * without data being read, even when data is null. Otherwise total must be positive: total 40
     * with count 40 gives true, count 20 gives false, and total 0 gives false for any count.
     */
    @Override
    public final Object f(Object object, Object object2, Object object3) {
        int index = this.kind;
        int number = ((Number) object).intValue();
        SearchPageData data = (SearchPageData) object2;
        List list = (List) object3;
        switch (index) {
            case 0:
            {
                return Boolean.valueOf(list.isEmpty() || (data.total > 0 && number >= data.total));
            }
            case 1:
            {
                return Boolean.valueOf(list.isEmpty() || (data.total > 0 && number >= data.total));
            }
            case 2:
            {
                return Boolean.valueOf(list.isEmpty() || (data.total > 0 && number >= data.total));
            }
            case 3:
            {
                return Boolean.valueOf(list.isEmpty() || (data.total > 0 && number >= data.total));
            }
            default:
            {
                return Boolean.valueOf(list.isEmpty() || (data.total > 0 && number >= data.total));
            }
        }
    }
}
