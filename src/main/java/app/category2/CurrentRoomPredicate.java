/*
 * Zero-argument function that answers whether the captured player fragment still holds the exact
 * binding instance captured with it and, only then, whether fragment.x() returns true, boxing the
 * answer as a Boolean.
 */
package app.category2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.bindings.FooterBinding;

public final class CurrentRoomPredicate extends Lambda implements Function0 {
    public final int caseIndex;
    public final PlayerFragment player;
    public final FooterBinding token;

    public CurrentRoomPredicate(PlayerFragment player, FooterBinding token, int i) {
        super(0);
        this.caseIndex = i;
        this.player = player;
        this.token = token;
    }

    @Override
    public final Object invoke() {
        PlayerFragment fragment;
        boolean z;
        // Every caseIndex runs the same test; the == is an identity check, not equals, and the &&
        // means x() is called only when the binding instance matches.
        switch (caseIndex) {
            case 0:
                fragment = this.player;
                z = (fragment.binding == token && fragment.x());
                return Boolean.valueOf(z);

            case 1:
                fragment = this.player;
                z = (fragment.binding == token && fragment.x());
                return Boolean.valueOf(z);

            default:
                fragment = this.player;
                z = (fragment.binding == token && fragment.x());
                return Boolean.valueOf(z);
        }
    }
}
