/*
 * A Kotlin Function1 adapter that the followings list calls with the clicked row. It forwards the
 * row to FeedFragment.selectFollowing and returns Unit.
 */
package app.flow;

import app.feed2.FeedFragment;
import app.feed2.FollowingUi;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** Click on a row of the dynamic feed's followings list: selects that uploader (or "all"). */
public final class FollowingClickHandler extends Lambda implements Function1 {
    public final FeedFragment fragment;

    public FollowingClickHandler(FeedFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object item) {
        // An item that is not a FollowingUi throws ClassCastException.
        fragment.selectFollowing((FollowingUi) item);
        return Unit.INSTANCE;
    }
}
