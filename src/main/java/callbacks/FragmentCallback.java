/*
 * Reports as a Boolean whether the search fragment still has its binding and is resumed. Work that
 * finishes later can check it before touching the fragment's views.
 */
package callbacks;

import app.search.ui.SearchFragment;

import kotlin.jvm.functions.Function0;

/** Liveness check of the search page (kind 16): true while its view exists and it is resumed. */
public final class FragmentCallback implements Function0<Boolean> {
    public final SearchFragment fragment;
    public final int kind;

    public FragmentCallback(SearchFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Boolean invoke() {
        return fragment.binding != null && fragment.isResumed();
    }
}
