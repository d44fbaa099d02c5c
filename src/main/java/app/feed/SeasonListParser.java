/*
 * Turns a JSON array of season search results into BangumiSeason values, each with a cleaned
 * title, type name, subtitle, tag line and cover. Each entry needs a positive season_id or
 * pgc_season_id, and entries without one are skipped. Optional text fields are normalised so that
 * blank values become null. As with the other parsers, invoke runs a fresh copy made by create,
 * and invokeSuspend does all the work in one pass.
 */
package app.feed;

import java.util.ArrayList;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

import app.builders.StringList;
import app.collections.ListUtils;
import app.coroutines.CoroutineUtils;
import app.feed.card.BangumiSeason;
import app.text.StringUtils;
import app.text.StringsJVM;
import app.ui.ColorResolver;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SeasonListParser extends SuspendLambda implements Function2<Object, Object, Object> {
   public final JSONArray array;

   public SeasonListParser(JSONArray array, Continuation completion) {
      super(2, completion);
      this.array = array;
   }

   public final Object invoke(Object scope, Object completion) {
      return ((SeasonListParser)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   public final Continuation create(Object value, Continuation completion) {
      return new SeasonListParser(this.array, completion);
   }

   public final Object invokeSuspend(Object result) {
      CoroutineUtils.throwOnFailure(result);
      JSONArray items = this.array;
      ArrayList seasons = new ArrayList(items.length());
      int count = items.length();

      for(int index = 0; index < count; ++index) {
         JSONObject item = items.optJSONObject(index);
         if (item != null) {
            // season_id is tried first; a zero or absent value sends the entry on to the
            // pgc_season_id fallback.
            Long seasonId = item.optLong("season_id");
            if (seasonId <= 0L) {
               seasonId = null;
            }

            if (seasonId == null) {
               seasonId = item.optLong("pgc_season_id");
               if (seasonId <= 0L) {
                  seasonId = null;
               }

               // An entry with neither id is skipped and adds nothing.
               if (seasonId == null) {
                  continue;
               }
            }

            long id = seasonId;
            String title = item.optString("title", "");
            // strip markup tags such as search highlights from the title
            if (StringsJVM.indexOf(title, '<', 0, false, 6) >= 0) {
               // Example: "<em class=\"keyword\">Spring</em> Tale" becomes "Spring Tale" once the
               // trim below runs.
               Pattern tagPattern = Pattern.compile("<[^>]*>");
               title = tagPattern.matcher(title).replaceAll("");
            }

            // Trimming applies to every title, whether or not it had tags.
            String cleanTitle = StringsJVM.trim(title).toString();
            String typeNameRaw = item.optString("season_type_name");
            String typeName = !StringUtils.isBlank(typeNameRaw) ? typeNameRaw : null;
            String subtitle = item.optString("angle_title");
            if (StringUtils.isBlank(subtitle)) {
               subtitle = null;
            }

            // The subtitle comes from angle_title, then from the text of the first display_info
            // object, otherwise it is null; an empty display_info array gives null because
            // optJSONObject(0) returns null.
            if (subtitle == null) {
               JSONArray displayInfo = item.optJSONArray("display_info");
               if (displayInfo != null) {
                  JSONObject firstInfo = displayInfo.optJSONObject(0);
                  if (firstInfo != null) {
                     subtitle = firstInfo.optString("text");
                     if (subtitle == null || StringUtils.isBlank(subtitle)) {
                        subtitle = null;
                     }
                  } else {
                     subtitle = null;
                  }
               } else {
                  subtitle = null;
               }
            }

            String areas = item.optString("areas");
            if (StringUtils.isBlank(areas)) {
               areas = null;
            }

            String styles = item.optString("styles");
            if (StringUtils.isBlank(styles)) {
               styles = null;
            }

            // Areas come before styles, and each is added only when it is not blank.
            StringList parts = new StringList();
            if (areas != null) {
               parts.add(areas);
            }

            if (styles != null) {
               parts.add(styles);
            }

            // The parts are joined with " · " between them; if nothing usable remains, the blank
            // result becomes null and the season has no tag line.
            String joined = ListUtils.joinToString(ColorResolver.build(parts), " · ", null, null, null, 62);
            String tags = !StringUtils.isBlank(joined) ? joined : null;
            String coverRaw = item.optString("cover");
            String cover = !StringUtils.isBlank(coverRaw) ? coverRaw : null;
            // Only the id, type name, title, cover, subtitle and tags are filled; the other fields
            // stay null.
            seasons.add(new BangumiSeason(id, typeName, cleanTitle, cover, subtitle, null, tags, null, null, null, null, null));
         }
      }

      return seasons;
   }
}
