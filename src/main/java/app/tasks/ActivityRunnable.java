/*
 * A deferred action for the player screen whose effect depends on kind. run does nothing unless
 * kind is 3, and then passes index to CardListKt.selectCardIndex as given, with no range check
 * here.
 */
package app.tasks;

import app.player.CardListKt;
import blbl.cat3399.feature.player.PlayerActivity;

/** A posted action on the player screen, picked by kind; kind 3 focuses the bottom card panel's card at index. */
public final class ActivityRunnable implements Runnable {
    public final PlayerActivity activity;
    public final int index;
    public final int kind;

    public ActivityRunnable(PlayerActivity activity, int index, int kind) {
        this.activity = activity;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 3) {
            CardListKt.selectCardIndex(activity, index);
        }
    }
}
