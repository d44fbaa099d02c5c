/*
 * Bundles ten two-argument callbacks for the player screen into one function object, and the
 * variant given at construction picks which one runs. Each branch reads or changes state on the
 * shared PlayerActivity: host names in its stats, the playback position, which card in the active
 * list is played or highlighted, and sponsor-segment skipping and submission. Most branches return
 * Unit as plain actions, but variants 3 and 6 return whether a given card index is the current
 * one. Arguments arrive untyped and are cast per branch, so a caller must pass the types that
 * variant expects.
 */
package app.player;

import app.browse.PopupItem;
import app.feed.card.VideoCardInfo;
import app.errors.PlayerException;
import app.log.AppLog;
import app.feed.SubmitSegment;
import blbl.cat3399.feature.player.PlayerActivity;
import danmaku.TimeRange;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CardActionFunction extends Lambda implements Function2 {
   /**
    * Selects the branch in invoke: values 0 to 8 have their own case, and any other value runs the
    * sponsor-submission branch.
    */
   public final int variant;
   public final PlayerActivity activity;

   public CardActionFunction(PlayerActivity activity, int variant) {
      // Arity 2 tells the Kotlin Lambda base that invoke takes two arguments.
      super(2);
      this.variant = variant;
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      PlayerActivity activity = this.activity;
      Unit unit = Unit.INSTANCE;
      switch (this.variant) {
         case 0: {
            PopupItem type = (PopupItem)p1;
            String host = (String)p2;
            Intrinsics.checkNotNullParameter(type, "kind");
            Intrinsics.checkNotNullParameter(host, "host");
            // Ordinals 0 and 2 both write the primary host, ordinal 1 writes the secondary host,
            // and any other ordinal changes nothing.
            switch (type.ordinal()) {
               case 0:
               case 2:
                  activity.stats.primaryHost = host;
                  break;
               case 1:
                  activity.stats.secondaryHost = host;
            }

            return unit;
         }
         case 1: {
            PopupItem kind = (PopupItem)p1;
            long position = ((Number)p2).longValue();
            Intrinsics.checkNotNullParameter(kind, "<anonymous parameter 0>");
            Intrinsics.checkNotNullParameter(activity, "<this>");
            // The kind argument is only null-checked; the seek uses the position alone.
            activity.playerController().seekTo(position);
            return unit;
         }
         case 2: {
            VideoCardInfo card = (VideoCardInfo)p1;
            int index = ((Number)p2).intValue();
            Intrinsics.checkNotNullParameter(card, "<anonymous parameter 0>");
            // Outside playlist mode the index is bounds-checked against recommendCards, so an
            // index equal to size() does nothing. In playlist mode the card is looked up in the
            // active list, and a null result is skipped.
            if (!activity.inPlaylistMode) {
               if (index >= 0 && index < activity.recommendCards.size()) {
                  CardListKt.selectRecommendCard(activity, index, false);
               }
            } else {
               VideoCardInfo target = (VideoCardInfo)F3.m_2.y0(index, CardListKt.activeCardList(activity));
               if (target != null) {
                  CardListKt.playCard(activity, target);
               }
            }

            return unit;
         }
         case 3: {
            VideoCardInfo card = (VideoCardInfo)p1;
            int index = ((Number)p2).intValue();
            Intrinsics.checkNotNullParameter(card, "<anonymous parameter 0>");
            // A card counts as current only outside playlist mode and only when its index equals
            // currentIndex; the card object itself is never examined.
            return !activity.inPlaylistMode && index == activity.currentIndex;
         }
         case 4: {
            VideoCardInfo card = (VideoCardInfo)p1;
            Intrinsics.checkNotNullParameter(card, "card");
            CardListKt.playCard(activity, card);
            return unit;
         }
         case 5: {
            VideoCardInfo card = (VideoCardInfo)p1;
            int index = ((Number)p2).intValue();
            Intrinsics.checkNotNullParameter(card, "card");
            // The branch depends on the source type ordinal, and each case opens the card panel
            // only when it can act on the request.
            switch (activity.sourceType.ordinal()) {
               case 0:
                  if (!activity.playlistCards.isEmpty() && index >= 0 && index < activity.playlistCards.size()) {
                     CardListKt.setCardPanelVisible(activity, true);
                     CardListKt.selectSideCard(activity, index, false);
                  }
                  break;
               case 1:
                  if (!activity.recommendCards.isEmpty() && index >= 0 && index < activity.recommendCards.size()) {
                     CardListKt.setCardPanelVisible(activity, true);
                     CardListKt.selectRecommendCard(activity, index, false);
                  }
                  break;
               case 2:
                  // Media switches only when the helper check accepts the processed bvid. A cid of
                  // zero or less is passed as null, and the title is passed only when the same
                  // check accepts it.
                  String bvid = a4.h_2.T0(card.bvid).toString();
                  if (!a4.p_2.i0(bvid)) {
                     CardListKt.setCardPanelVisible(activity, true);
                     Long cid = card.cid;
                     Long validCid = cid != null && cid > 0L ? cid : null;
                     String title = card.title;
                     PlayerMediaLoader.switchMediaWithDefaults(activity, bvid, validCid, null, null, null, !a4.p_2.i0(title) ? title : null, VideoSection.RECOMMEND, false, 144);
                  }
            }

            return unit;
         }
         case 6: {
            VideoCardInfo card = (VideoCardInfo)p1;
            int index = ((Number)p2).intValue();
            Intrinsics.checkNotNullParameter(card, "<anonymous parameter 0>");
            // selectedIndex stays -1 until a match is found. For the ordinal-2 source it is
            // returned unchanged, so the answer is true only for index -1.
            int selectedIndex = -1;
            List list;
            switch (activity.sourceType.ordinal()) {
               case 0:
                  list = activity.playlistCards;
                  break;
               case 1:
                  list = activity.recommendCards;
                  break;
               case 2:
                  return index == selectedIndex;
               default:
                  // Any other source ordinal is treated as an error rather than answering false.
                  throw new PlayerException();
            }

            // A null or non-positive selected cid is discarded, and matching then falls back to
            // indexOfCard with bvid, aid and cid.
            Number selectedCid = activity.selectedCid;
            if (selectedCid == null || selectedCid.longValue() <= 0L) {
               selectedCid = null;
            }

            if (selectedCid != null) {
               int position = 0;
               // Linear scan for the first card whose cid equals the selected cid. For example,
               // cids [5, 7, 9] with selected cid 7 give selectedIndex 1.
               for (VideoCardInfo item : (List<VideoCardInfo>) list) {
                  if (Intrinsics.areEqual(item.cid, selectedCid)) {
                     selectedIndex = position;
                     break;
                  }
                  position++;
               }

               if (selectedIndex >= 0) {
                  return index == selectedIndex;
               }
            }

            // Reached when no cid was selected or no card matched it; a non-positive activity cid
            // is passed as null.
            long cid = activity.getCid();
            selectedIndex = CardListKt.indexOfCard(list, activity.getBvid(), activity.getAid(), cid > 0L ? cid : null);
            return index == selectedIndex;
         }
         case 7: {
            long position = ((Number)p1).longValue();
            boolean reason = (Boolean)p2;
            // handleSponsor always runs. onCardPlayed follows only when it returns true and the
            // boolean argument is also true.
            if (SponsorController.handleSponsor(activity, position, reason, false) && reason) {
               CardListKt.onCardPlayed(activity);
            }

            return unit;
         }
         case 8: {
            long position = ((Number)p1).longValue();
            // This variant always passes true for both flags and ignores the second argument and
            // the result.
            SponsorController.handleSponsor(activity, position, true, true);
            return unit;
         }
         default: {
            // The first argument is an index into CATEGORIES. The second argument is a string that
            // is null-checked and not otherwise used.
            int itemId = ((Number)p1).intValue();
            Intrinsics.checkNotNullParameter((String)p2, "<anonymous parameter 1>");
            // When the lookup yields no category, the branch does nothing.
            SponsorCategory category = (SponsorCategory)F3.m_2.y0(itemId, SponsorController.CATEGORIES);
            if (category != null) {
               // A coroutine Job reports isActive false once it completes or is cancelled, so a
               // finished earlier submission does not block a new one.
               kotlinx.coroutines.Job job = activity.sponsorJob;
               // only one submission may run at a time
               if (job == null || !job.isActive()) {
                  String bvid = a4.h_2.T0(activity.getBvid()).toString();
                  long cid = activity.getCid();
                  long duration = SponsorController.getDuration(activity);
                  List segments = activity.sponsorStore.editor.getSegments();
                  // All inputs must be usable: a bvid that passes the helper check, a positive cid
                  // and duration, and at least one edited segment. Otherwise the sponsor button is
                  // updated with false and nothing is sent.
                  if (!a4.p_2.i0(bvid) && cid > 0L && duration > 0L && !segments.isEmpty()) {
                     // Each edited time range becomes one SubmitSegment tagged with the chosen
                     // category id, so three ranges give three segments that share one category.
                     ArrayList<SubmitSegment> submitSegments = new ArrayList<>(F3.o_2.n0(segments));
                     for (TimeRange range : (List<TimeRange>) segments) {
                        submitSegments.add(new SubmitSegment(range.startMs, range.endMs, category.id));
                     }

                     for (SubmitSegment segment : submitSegments) {
                        // Writes one log line per segment before the upload job starts.
                        AppLog.info("PlayerSponsorSubmit", "upload request bvid=" + bvid + " cid=" + cid + " category=" + segment.category + " action=skip startMs=" + segment.startMs + " endMs=" + segment.endMs + " durationMs=" + duration, null);
                     }

                     // The job is stored in sponsorJob so the active check above can see it on the
                     // next call; it runs in the activity's lifecycle scope.
                     activity.sponsorJob = b4.B_2.s(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(activity), null, new SponsorSegmentSubmitTask(activity, bvid, cid, submitSegments, duration, null), 3);
                  } else {
                     SponsorController.updateSponsorButton(activity, false);
                  }
               }
            }

            return unit;
         }
      }
   }
}
