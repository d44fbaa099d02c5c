/*
 * Routes taps and menu actions on feed cards, chosen by `variant`. Variant 0 opens the tapped card
 * in one of two ways, depending on `prefs.shouldOpenDetailFirst()`: it opens the detail screen, or
 * it starts `PlayerActivity` directly with a playlist token. Variant 1 opens the card's menu. Any
 * other variant always opens the detail screen. Each branch that opens content passes the
 * fragment's full adapter item list and the tapped index. Branches that read them throw an
 * uninitialized-property exception if `fragment.adapter` or `AppSession.prefs` has not been set.
 */
package app.feed3;

import android.content.Context;
import android.content.Intent;

import app.collections.ListUtils;
import app.detail.load.FeedAdapter;
import app.detail.load.PlaylistItemRefA;
import app.detail.load.ViewBindings;
import app.feed.card.VideoCardInfo;
import app.keys.AppSession;
import app.settings.AppSettings;
import kotlin.jvm.internal.Intrinsics;
import app.util.Lambda;

import blbl.cat3399.feature.player.PlayerActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class CardActionHandler2 extends Lambda implements Function2 {
   /**
    * Selects the branch in `invoke`: 0 plays or opens detail, 1 opens the card menu, and any other
    * value opens detail.
    */
   public final int variant;
   public final PagedFeedFragment fragment;

   public CardActionHandler2(PagedFeedFragment fragment, int variant) {
      super(2);
      this.variant = variant;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      int variant = this.variant;
      VideoCardInfo card = (VideoCardInfo)first;
      // The second argument is the card's position in `adapter.items`. It becomes the playlist
      // index, so it must index the same list that is copied below.
      int index = ((Number)second).intValue();
      switch (variant) {
         case 0: {
            Intrinsics.checkNotNullParameter(card, "card");
            PagedFeedFragment fragment = this.fragment;
            FeedAdapter adapter = fragment.adapter;
            if (adapter == null) {
               Intrinsics.throwUninitializedPropertyAccessException("adapter");
               throw null;
            }

            // The whole feed is passed on rather than the single card, so detail or playback gets
            // the neighbouring items as a playlist.
            List cards = ListUtils.toList(adapter.items);
            AppSettings prefs = AppSession.prefs;
            if (prefs != null) {
               if (prefs.shouldOpenDetailFirst()) {
                  ViewBindings.openVideoDetail(fragment.requireContext(), cards, index, "MyToView");
               } else {
                  // When no token is created, the method starts nothing and still returns `Unit`,
                  // so the tap has no visible effect.
                  String token = ViewBindings.createPlaylistToken(cards, index, "MyToView", PlaylistItemRefA.DEFAULT_INSTANCE_A, null);
                  if (token != null) {
                     Intent intent = (new Intent(fragment.requireContext(), PlayerActivity.class)).putExtra("bvid", card.bvid);
                     Long cid = card.cid;
                     // A card without a cid sends -1 in the "cid" extra instead of leaving the
                     // extra out.
                     intent = intent.putExtra("cid", cid != null ? cid.longValue() : -1L);
                     Number progress = card.progressSec;
                     if (progress != null) {
                        // only resume when at least 5 seconds were watched
                        Number resumeSec = progress.longValue() >= 5L ? progress : null;
                        if (resumeSec != null) {
                           // Converts seconds to milliseconds. For example, `progressSec` 12 gives
                           // a start position of 12000. A progress of 4 gives no extra, so
                           // playback starts from the beginning.
                           intent.putExtra("start_position_ms", resumeSec.longValue() * 1000L);
                        }
                     }

                     // Playlist token and index are added last, just before launch, so they go on
                     // the same intent as bvid, cid and the start position.
                     fragment.startActivity(intent.putExtra("playlist_token", token).putExtra("playlist_index", index));
                  }
               }

               return Unit.INSTANCE;
            }

            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
         }
         case 1: {
            Intrinsics.checkNotNullParameter(card, "card");
            CardMenus.openCardMenu(this.fragment, card);
            // Returns `Boolean.TRUE`, whereas the other branches return `Unit`.
            return Boolean.TRUE;
         }
         default: {
            // This branch uses only the index. The card is checked for null and then ignored.
            Intrinsics.checkNotNullParameter(card, "<anonymous parameter 0>");
            PagedFeedFragment fragment = this.fragment;
            Context context = fragment.requireContext();
            FeedAdapter adapter = fragment.adapter;
            if (adapter == null) {
               Intrinsics.throwUninitializedPropertyAccessException("adapter");
               throw null;
            }

            ViewBindings.openVideoDetail(context, ListUtils.toList(adapter.items), index, "MyToView");
            return Unit.INSTANCE;
         }
      }
   }
}
