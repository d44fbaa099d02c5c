/*
 * For type 0 it returns a Boolean, true only when the fragment has a binding and x() returns true.
 * For other types it returns the int stored under "type" in P().
 */
package app.feed3;

public final class StateProbe extends S3.i implements R3.a_2 {
    public final int type;
    public final CardListFragment fragment;

    public StateProbe(CardListFragment fragment, int type) {
        super(0);
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final Object a() {
        switch (type) {
            case 0:
                {
                    CardListFragment fragment = this.fragment;
                    // The && short-circuits, so x() runs only when a binding exists.
                    return fragment.binding != null && fragment.x();
                }
            default:
                return this.fragment.P().getInt("type");
        }
    }
}
