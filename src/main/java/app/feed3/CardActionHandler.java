/*
 * Click, long-press and detail-open callbacks for video cards in MyLikeFragment's feed, with one
 * handler class whose kind field, fixed at construction, picks the behaviour. Each kind takes a
 * card and its adapter position. Kind 0 either opens the detail screen or starts PlayerActivity
 * with a playlist token, depending on AppSettings. Kind 1 opens the card menu and returns true.
 * Any other kind opens the detail screen whatever the setting. Kinds 0 and the default read the
 * fragment's lateinit adapter, so they must not run before it is assigned.
 */
package app.feed3;

import android.content.Context;
import android.content.Intent;

import app.detail.load.FeedAdapter;
import app.detail.load.PlaylistItemRefC;
import app.detail.load.ViewBindings;
import app.feed.card.VideoCardInfo;
import app.keys.AppSession;
import app.settings.AppSettings;

import blbl.cat3399.feature.player.PlayerActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class CardActionHandler extends Lambda implements Function2 {
    public final int kind;
    public final MyLikeFragment fragment;

    public CardActionHandler(MyLikeFragment myLikeFragment, int i) {
        super(2);
        this.kind = i;
        this.fragment = myLikeFragment;
    }

    /**
     * p1 is the card and p2 its position as a Number; the position goes unchanged as both the list
     * index for detail and playlist calls and the playlist_index extra.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        int i = this.kind;
        VideoCardInfo videoCardInfo = (VideoCardInfo) p1;
        int i2 = ((Number) p2).intValue();
        switch (i) {
            case 0: {
                Intrinsics.checkNotNullParameter(videoCardInfo, "card");
                MyLikeFragment myLikeFragment = this.fragment;
                FeedAdapter adapter = myLikeFragment.adapter;
                // Intrinsics.throwUninitializedPropertyAccessException always throws, so the throw
                // null after it is never reached; the same holds for the prefs check below.
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                // The list handed to detail and playlist calls is adapter.items passed through
                // F3.m_2.L0, so i2 must index into that result.
                List list = F3.m_2.L0(adapter.items);
                AppSettings prefs = AppSession.prefs;
                if (prefs == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                if (prefs.shouldOpenDetailFirst()) {
                    ViewBindings.openVideoDetail(myLikeFragment.requireContext(), list, i2, "MyLike");
                } else {
                    String token = ViewBindings.createPlaylistToken(list, i2, "MyLike", PlaylistItemRefC.DEFAULT_INSTANCE_C, null);
                    // When createPlaylistToken returns null the click does nothing: no activity
                    // starts and no fallback to the detail screen happens.
                    if (token != null) {
                        Intent intent = new Intent(myLikeFragment.requireContext(), PlayerActivity.class).putExtra("bvid", videoCardInfo.bvid);
                        Long cid = videoCardInfo.cid;
                        // A missing cid becomes -1L, so a card with bvid set and cid null at
                        // position 3 starts the player with cid -1, the token and playlist_index
                        // 3.
                        myLikeFragment.startActivity(intent.putExtra("cid", cid != null ? cid.longValue() : -1L).putExtra("playlist_token", token)
                                .putExtra("playlist_index", i2));
                    }
                }
                return Unit.INSTANCE;
            }
            case 1:
                Intrinsics.checkNotNullParameter(videoCardInfo, "card");
                CardMenus.openCardMenu(this.fragment, videoCardInfo);
                // Returns Boolean.TRUE rather than Unit, so callers of this kind get a boolean
                // result back.
                return Boolean.TRUE;
            default: {
                // The card is only null-checked; the detail screen is chosen from the position
                // alone.
                Intrinsics.checkNotNullParameter(videoCardInfo, "<anonymous parameter 0>");
                MyLikeFragment myLikeFragment = this.fragment;
                Context context = myLikeFragment.requireContext();
                FeedAdapter adapter = myLikeFragment.adapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                ViewBindings.openVideoDetail(context, F3.m_2.L0(adapter.items), i2, "MyLike");
                return Unit.INSTANCE;
            }
        }
    }
}
