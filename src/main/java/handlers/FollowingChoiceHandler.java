/*
 * A two-argument callback that runs when an option is picked for a followed user; the first
 * argument is the chosen index and the second is not read. Index 0 starts LivePlayerActivity with
 * the user's live room id, an empty title and the user's name. Any other index hands off to
 * FollowSourceAdapter.openUpDetail. It returns Unit so Kotlin callers see a function with no
 * result.
 */
package handlers;

import android.content.Context;
import android.content.Intent;

import app.feed.card.Following;
import app.search.ui.FollowSourceAdapter;
import app.search.ui.LiveLaunchContext;
import app.search.ui.SearchFragment;

import blbl.cat3399.feature.live.LivePlayerActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Choice for a user who is live (kind 3): item 0 enters the live room, any other opens the user's page. */
public final class FollowingChoiceHandler implements Function2<Object, Object, Object> {
    public final Following following;
    public final LiveLaunchContext host;
    public final Context context;
    public final int kind;

    public FollowingChoiceHandler(Following following, LiveLaunchContext host, Context context, int kind) {
        this.following = following;
        this.host = host;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object index, Object label) {
        // index must be a Number, or this cast throws ClassCastException; the host's fragment must
        // likewise be a SearchFragment for the launch below.
        if (((Number) index).intValue() == 0) {
            ((SearchFragment) host.fragment).startActivity(new Intent(context, LivePlayerActivity.class)
                    .putExtra("room_id", following.liveRoomId).putExtra("title", "").putExtra("uname", following.name));
        } else {
            FollowSourceAdapter.openUpDetail(host, context, following);
        }
        return Unit.INSTANCE;
    }
}
