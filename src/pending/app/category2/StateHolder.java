package app.category2;

/**
 * Holds a reference to the owning tab fragment.
 */
public final class StateHolder {

    public final PagerTabFragment fragment;

    public StateHolder(PagerTabFragment fragment) {
        this.fragment = fragment;
    }
}
