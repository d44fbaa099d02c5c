/*
 * Builds a cursor page of seasons from a JSON response object, as a coroutine body whose
 * invokeSuspend parses in one pass and never suspends. Paging comes from has_next and next_cursor.
 * Only modules whose title passes a4.h_2.q0 against a fixed label add items. Each item with a
 * positive season_id not seen before, and a title that fails a4.p_2.i0, becomes a BangumiSeason; a
 * HashSet of ids drops repeats across modules. The result is a CursorPage holding the seasons, the
 * has-next flag and the cursor, in response order.
 */
package app.feed;

import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONObject;

import app.feed.card.BangumiSeason;
import app.util.FloatHashing;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ModuleListParser extends SuspendLambda implements Function2<Object, Object, Object> {
   public final JSONObject $resp;

   public ModuleListParser(JSONObject resp, Continuation completion) {
      super(2, completion);
      this.$resp = resp;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((ModuleListParser)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new ModuleListParser(this.$resp, completion);
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      k0.c_2.c0($result);
      DynamicFeedRepository repository = DynamicFeedRepository.INSTANCE;
      JSONObject resp = this.$resp;
      // has_next counts as true only for the integer 1.
      boolean hasNext = resp.optInt("has_next", 0) == 1;
      String cursor = FloatHashing.optString(resp, "next_cursor", "", "optString(...)");
      // The cursor is dropped when has_next is not 1 or when a4.p_2.i0 holds for it, so a page
      // with no next page carries a null cursor.
      if (a4.p_2.i0(cursor) || !hasNext) {
         cursor = null;
      }

      // A missing modules array is replaced by an empty one, which gives an empty page rather than
      // an error.
      JSONArray modules = resp.optJSONArray("modules");
      if (modules == null) {
         modules = new JSONArray();
      }

      // The capacities 128 and 256 only presize the collections and do not limit the count.
      ArrayList seasons = new ArrayList(128);
      HashSet seen = new HashSet(256);
      int moduleCount = modules.length();

      for (int m = 0; m < moduleCount; m++) {
         JSONObject module = modules.optJSONObject(m);
         if (module != null
            && a4.h_2.q0(FloatHashing.optString(module, "title", "", "optString(...)"), "猜你喜欢", false)) {
            JSONArray itemsArr = module.optJSONArray("items");
            if (itemsArr != null) {
               int itemsLen = itemsArr.length();

               for (int i = 0; i < itemsLen; i++) {
                  JSONObject node = itemsArr.optJSONObject(i);
                  if (node != null) {
                     // Items without a positive season_id are skipped before the duplicate check,
                     // so they never enter seen.
                     long seasonIdRaw = node.optLong("season_id");
                     Long seasonId = seasonIdRaw;
                     if (seasonIdRaw <= 0L) {
                        seasonId = null;
                     }

                     if (seasonId != null) {
                        long seasonIdValue = seasonId.longValue();
                        // skip seasons already listed by an earlier module
                        if (seen.add(seasonId)) {
                           // An id is recorded in seen before its title is checked. If the first
                           // item with an id has no usable title, a later item with the same id is
                           // still skipped.
                           String title1 = FloatHashing.optString(node, "title", "", "optString(...)");
                           if (!a4.p_2.i0(title1)) {
                              String coverRaw = FloatHashing.optString(node, "cover", "", "optString(...)");
                              String cover = !a4.p_2.i0(coverRaw) ? coverRaw : null;
                              // A season_type of 0 or below gives no label; any other value is
                              // mapped by DynamicFeedRepository.seasonTypeLabel.
                              int seasonTypeRaw = node.optInt("season_type", 0);
                              Number seasonType = seasonTypeRaw;
                              if (seasonTypeRaw <= 0) {
                                 seasonType = null;
                              }

                              String seasonLabel;
                              if (seasonType != null) {
                                 seasonLabel = DynamicFeedRepository.seasonTypeLabel(seasonType.intValue());
                              } else {
                                 seasonLabel = null;
                              }

                              JSONObject badgeInfo = node.optJSONObject("badge_info");
                              // normalizeBadge also receives null when the badge object is absent.
                              String badge = DynamicFeedRepository.normalizeBadge(badgeInfo != null ? badgeInfo.optString("text") : null);
                              JSONObject rightBadgeInfo = node.optJSONObject("bottom_right_badge");
                              String rightBadge = DynamicFeedRepository.normalizeBadge(
                                 rightBadgeInfo != null ? rightBadgeInfo.optString("text") : null
                              );
                              JSONObject newEpInfo = node.optJSONObject("new_ep");
                              String indexShow;
                              String newEp;
                              // new_ep.index_show and, below, stat.follow_view are trimmed through
                              // a4.h_2.T0. They become null when their object is missing or when
                              // a4.p_2.i0 holds.
                              if (newEpInfo != null && (indexShow = newEpInfo.optString("index_show", "")) != null) {
                                 newEp = a4.h_2.T0(indexShow).toString();
                              } else {
                                 newEp = null;
                              }

                              if (newEp == null || a4.p_2.i0(newEp)) {
                                 newEp = null;
                              }

                              JSONObject stat = node.optJSONObject("stat");
                              String followViewRaw;
                              String followView;
                              if (stat != null && (followViewRaw = stat.optString("follow_view", "")) != null) {
                                 followView = a4.h_2.T0(followViewRaw).toString();
                              } else {
                                 followView = null;
                              }

                              if (followView == null || a4.p_2.i0(followView)) {
                                 followView = null;
                              }

                              String desc = FloatHashing.optString(node, "desc", "", "optString(...)");
                              if (a4.p_2.i0(desc)) {
                                 desc = null;
                              }

                              String subtitle = FloatHashing.optString(node, "sub_title", "", "optString(...)");
                              if (a4.p_2.i0(subtitle)) {
                                 subtitle = null;
                              }

                              // The episode line is chosen in this priority: bottom-right badge,
                              // then new_ep index, then follow_view, then desc, then sub_title.
                              // Example: with no right badge and no index but a desc, newEp
                              // becomes desc. A right badge is stored both in its own slot and as
                              // newEp.
                              if (rightBadge != null) {
                                 newEp = rightBadge;
                              } else if (newEp == null) {
                                 if (followView != null) {
                                    newEp = followView;
                                 } else if (desc != null) {
                                    newEp = desc;
                                 } else {
                                    newEp = subtitle;
                                 }
                              }

                              // The trailing BangumiSeason slots are left null.
                              seasons.add(
                                 new BangumiSeason(
                                    seasonIdValue, seasonLabel, title1, cover, badge, rightBadge, newEp, null, null, null, null, null
                                 )
                              );
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      return new app.feed.CursorPage(seasons, hasNext, cursor);
   }
}
