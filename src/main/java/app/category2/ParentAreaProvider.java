/*
 * Supplies a value drawn from a CategoryFragment, chosen by kind. Kinds 0 and 1 both report
 * whether the fragment still has a binding and x() holds. Kind 2 reads the int "parent_area_id"
 * from P(), giving 0 when absent. Any other kind reads "parent_title" and returns an empty string
 * instead of null.
 */
package app.category2;

public final class ParentAreaProvider extends S3.i implements R3.a_2 {
    public final int kind;
    public final CategoryFragment fragment;

    public ParentAreaProvider(CategoryFragment categoryFragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = categoryFragment;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0: {
                CategoryFragment categoryFragment = this.fragment;
                return Boolean.valueOf(categoryFragment.binding != null && categoryFragment.x());
            }
            case 1: {
                CategoryFragment categoryFragment = this.fragment;
                return Boolean.valueOf(categoryFragment.binding != null && categoryFragment.x());
            }
            case 2:
                return Integer.valueOf(this.fragment.P().getInt("parent_area_id", 0));
            default: {
                String string = this.fragment.P().getString("parent_title");
                if (string == null) {
                    return "";
                }
                return string;
            }
        }
    }
}
