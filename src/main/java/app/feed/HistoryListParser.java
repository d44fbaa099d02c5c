/*
 * Turns a JSON array of watch-history entries into a list of feed cards, as a coroutine body whose
 * invokeSuspend does all the work in one pass and never suspends. Each entry needs a history
 * object. Entries with business "live" become a LiveCard wrapping a LiveRoomCard, "archive" and
 * "pgc" entries become a VideoCard wrapping a VideoCardInfo, and any other business is dropped.
 * Ids are read with optLong, and values of 0 or below count as absent, so each id falls back
 * through other keys before the entry is given up. The output keeps the input order.
 */
package app.feed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.feed.card.LiveCard;
import app.feed.card.LiveRoomCard;
import app.feed.card.VideoCard;
import app.feed.card.VideoCardInfo;
import app.parse.ParsedId;
import app.parse.TimeFormatter;
import app.parse.UriParser;
import app.util.FloatHashing;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Two-argument coroutine lambda that captures the archives array; create copies that capture into
 * a new instance for each run.
 */
public final class HistoryListParser extends SuspendLambda implements Function2<Object, Object, Object> {
   public final JSONArray $archives;

   public HistoryListParser(JSONArray archives, Continuation completion) {
      super(2, completion);
      this.$archives = archives;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // Builds a fresh instance bound to the completion and runs its body at once with Unit, so
      // the value returned is the finished card list.
      return ((HistoryListParser)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new HistoryListParser(this.$archives, completion);
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      k0.c_2.c0($result);
      DynamicFeedRepository repository = DynamicFeedRepository.INSTANCE;
      JSONArray archives = this.$archives;
      // The capacity equals the input length because each entry adds at most one card.
      int capacity = archives.length();
      ArrayList list = new ArrayList(capacity);
      int length = archives.length();

      for (int i = 0; i < length; i++) {
         JSONObject item = archives.optJSONObject(i);
         if (item == null) {
            continue;
         }

         JSONObject history = item.optJSONObject("history");
         if (history == null) {
            continue;
         }

         String business = history.optString("business", "");
         if (business == null) {
            continue;
         }

         if (business.equals("live")) {
            LiveRoomCard room = null;
            // The room id is tried from history.oid, then the entry's kid, then the uri, and any
            // value of 0 or below counts as missing. Example: oid 0 and kid 23 give room 23.
            long oidRaw = history.optLong("oid");
            Long roomId = oidRaw;
            if (oidRaw <= 0L) {
               roomId = null;
            }

            if (roomId == null) {
               long kidRaw = item.optLong("kid");
               roomId = kidRaw;
               if (kidRaw <= 0L) {
                  roomId = null;
               }
            }

            if (roomId == null) {
               // fall back to the last path segment of the room link
               String uri = item.optString("uri", "");
               Long parsed = a4.o_2.f0(a4.h_2.P0(a4.h_2.V0(a4.h_2.Q0(a4.h_2.Q0(uri, '?'), '#'), '/'), '/', ""));
               // A null result, or one of 0 or below, leaves the room id null, and the entry then
               // yields no card.
               if (parsed == null || parsed.longValue() <= 0L) {
                  parsed = null;
               }

               roomId = parsed;
            }

            if (roomId != null) {
               long roomIdValue = roomId;
               // tag_name, cover and author_face are read with an empty default. When a4.p_2.i0
               // holds, the tag and the face become null, and the cover falls back to covers.
               String tagName = FloatHashing.optString(item, "tag_name", "", "optString(...)");
               String tag = !a4.p_2.i0(tagName) ? tagName : null;
               int liveStatus = item.optInt("live_status", 0);
               String cover = FloatHashing.optString(item, "cover", "", "optString(...)");
               if (a4.p_2.i0(cover)) {
                  cover = null;
               }

               // With no cover, the first element of covers is passed through a4.h_2.T0. If that
               // also fails, the cover becomes an empty string rather than null.
               if (cover == null) {
                  JSONArray covers = item.optJSONArray("covers");
                  String first;
                  String trimmed;
                  if (covers == null
                     || (first = covers.optString(0)) == null
                     || (trimmed = a4.h_2.T0(first).toString()) == null
                     || a4.p_2.i0(trimmed)) {
                     trimmed = null;
                  }

                  cover = trimmed == null ? "" : trimmed;
               }

               // The author id prefers author_mid, then mid, and stays 0 when neither is positive.
               long authorMid = 0L;
               long authorMidRaw = item.optLong("author_mid");
               Long authorMidBox = authorMidRaw;
               if (authorMidRaw <= 0L) {
                  authorMidBox = null;
               }

               if (authorMidBox == null) {
                  long midRaw = item.optLong("mid");
                  authorMidBox = midRaw;
                  if (midRaw <= 0L) {
                     authorMidBox = null;
                  }

                  if (authorMidBox != null) {
                     authorMid = authorMidBox;
                  }
               } else {
                  authorMid = authorMidBox;
               }

               String title = item.optString("title", "");
               String authorName = item.optString("author_name", "");
               String faceRaw = FloatHashing.optString(item, "author_face", "", "optString(...)");
               String authorFace = !a4.p_2.i0(faceRaw) ? faceRaw : null;
               // The room counts as live only when live_status is exactly 1. The slots not read
               // from history get 0L or null.
               room = new LiveRoomCard(
                  roomIdValue, authorMid, title, authorName, cover, authorFace, 0L, liveStatus == 1, null, null, null, tag, null
               );
            }

            if (room != null) {
               list.add(new LiveCard(room));
            }
            // Live entries stop here whether or not a card was built, so they never reach the
            // video branch.
            continue;
         }

         // Only archive and pgc go on; any other business value is skipped.
         if (!business.equals("archive") && !business.equals("pgc")) {
            continue;
         }

         String bvid = FloatHashing.optString(history, "bvid", "", "optString(...)");
         // oid, cid and epid are each kept only when above 0.
         long oidRaw = history.optLong("oid");
         Long oid = oidRaw;
         if (oidRaw <= 0L) {
            oid = null;
         }

         long cidRaw = history.optLong("cid");
         Long cid = cidRaw;
         if (cidRaw <= 0L) {
            cid = null;
         }

         long epidRaw = history.optLong("epid");
         Long epid = epidRaw;
         if (epidRaw <= 0L) {
            epid = null;
         }

         Long seasonId;
         // A season id is looked up only for pgc: kid first, then the id that UriParser.parse
         // finds in uri. Archive entries always get null.
         if (business.equals("pgc")) {
            long kidRaw = item.optLong("kid");
            seasonId = kidRaw;
            if (kidRaw <= 0L) {
               seasonId = null;
            }

            if (seasonId == null) {
               ParsedId parsedId = UriParser.parse(item.optString("uri", ""));
               if (parsedId != null) {
                  seasonId = parsedId.id;
               } else {
                  seasonId = null;
               }
            }
         } else {
            seasonId = null;
         }

         VideoCardInfo video;
         // An archive entry is dropped when a4.p_2.i0 holds for its bvid. A pgc entry survives if
         // it has both epid and cid, or a bvid that fails that check, or an oid.
         if (business.equals("archive") && a4.p_2.i0(bvid)
            || business.equals("pgc") && (epid == null || cid == null) && a4.p_2.i0(bvid) && oid == null) {
            video = null;
         } else {
            String cover = item.optString("cover", "");
            if (a4.p_2.i0(cover)) {
               cover = null;
            }

            // With no cover, covers[0] is used without trimming, unlike the live branch. If that
            // is missing too, the cover is an empty string.
            if (cover == null) {
               JSONArray covers = item.optJSONArray("covers");
               if (covers == null || (cover = covers.optString(0)) == null || a4.p_2.i0(cover)) {
                  cover = null;
               }

               if (cover == null) {
                  cover = "";
               }
            }

            // Negative durations are clamped to 0, and a duration of 0 turns off the upper bound
            // in the finished test below.
            int duration = item.optInt("duration", 0);
            if (duration < 0) {
               duration = 0;
            }

            long viewAtRaw = item.optLong("view_at");
            Number viewAt = viewAtRaw;
            if (viewAtRaw <= 0L) {
               viewAt = null;
            }

            long progress = item.optLong("progress");
            // a negative progress or one past the duration marks the video as watched to the end
            boolean finished;
            // Example: with duration 300, progress 120 is unfinished while progress 300 or -1 is
            // finished. With duration 0, any progress of 0 or more is unfinished.
            if (progress >= 0L && (duration <= 0 || progress < duration)) {
               finished = false;
            } else {
               finished = true;
            }

            Long progressBox = progress;
            // A resume point is set only for positive progress on an unfinished video, so progress
            // 0 gives null.
            Long resumeAt = progress > 0L && !finished ? progressBox : null;
            String showTitle = FloatHashing.optString(item, "show_title", "", "optString(...)");
            if (a4.p_2.i0(showTitle)) {
               showTitle = null;
            }

            String badge = FloatHashing.optString(item, "badge", "", "optString(...)");
            if (a4.p_2.i0(badge)) {
               badge = null;
            }

            // The subtitle parts are added in a fixed order: view time through
            // TimeFormatter.format, then badge, then show title. Each one is skipped when absent.
            G3.b_2 parts = new G3.b_2();
            if (viewAt != null) {
               parts.add(TimeFormatter.format(viewAt.longValue()));
            }

            if (badge != null) {
               parts.add(badge);
            }

            if (showTitle != null) {
               parts.add(showTitle);
            }

            // When a4.p_2.i0 holds for the joined text, for example when no part was added, the
            // subtitle stays null.
            String joined = F3.m_2.B0(a.a_2.e(parts), " \u00b7 ", null, null, null, 62);
            String subtitle = !a4.p_2.i0(joined) ? joined : null;
            String businessType = !a4.p_2.i0(business) ? business : null;
            String title = item.optString("title", "");
            String authorName = item.optString("author_name", "");
            // Here author_face is read with plain optString and no default, unlike the live
            // branch.
            String faceRaw = item.optString("author_face");
            String authorFace = !a4.p_2.i0(faceRaw) ? faceRaw : null;
            // The author id falls back from author_mid to mid, and stays null rather than 0 when
            // neither is positive.
            long authorMidRaw = item.optLong("author_mid");
            Long authorMid = authorMidRaw;
            if (authorMidRaw <= 0L) {
               authorMid = null;
            }

            if (authorMid == null) {
               long midRaw = item.optLong("mid");
               authorMid = midRaw;
               if (midRaw <= 0L) {
                  authorMid = null;
               }
            }

            // The card carries the pgc season id, the resume point and the finished flag. Slots
            // not filled from history are passed as null or false.
            video = new VideoCardInfo(
               bvid, cid, oid, epid, businessType, title, cover, duration, authorName, authorFace, authorMid, null, null, null, subtitle,
               false, null, null, seasonId, resumeAt, finished, null, 4653088
            );
         }

         if (video != null) {
            list.add(new VideoCard(video));
         }
      }

      // Entries that yield no card are skipped, so the list can be shorter than the input.
      return list;
   }
}
