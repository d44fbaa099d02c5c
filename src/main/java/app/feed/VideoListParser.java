/*
 * Converts a JSON array of video items into VideoCardInfo values, as a coroutine body whose
 * invokeSuspend parses in one pass and never suspends. Items are kept only when a4.p_2.i0 does not
 * hold for their bvid. Ids and counts are kept only when positive. Input order is preserved.
 */
package app.feed;

import java.util.ArrayList;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

import app.feed.card.VideoCardInfo;
import app.util.FloatHashing;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class VideoListParser extends SuspendLambda implements Function2<Object, Object, Object> {
   public final JSONArray $items;

   public VideoListParser(JSONArray items, Continuation completion) {
      super(2, completion);
      this.$items = items;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((VideoListParser)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new VideoListParser(this.$items, completion);
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      k0.c_2.c0($result);
      JSONArray items = this.$items;
      ArrayList list = new ArrayList(items.length());
      int length = items.length();

      for (int i = 0; i < length; i++) {
         JSONObject item = items.optJSONObject(i);
         if (item != null) {
            String bvid = FloatHashing.optString(item, "bvid", "", "optString(...)");
            VideoCardInfo video;
            // Without a usable bvid the item is dropped, whatever its other fields hold.
            if (a4.p_2.i0(bvid)) {
               video = null;
            } else {
               long aidRaw = item.optLong("aid");
               Long aidBox = aidRaw;
               // An aid of 0 or below is stored as null.
               Long aid = aidRaw > 0L ? aidBox : null;
               String title = item.optString("title", "");
               if (a4.h_2.w0(title, '<', 0, false, 6) >= 0) {
                  // strip highlight markup tags from the title
                  Pattern pattern = Pattern.compile("<[^>]*>");
                  // Example: "a <em class=\"k\">cat</em> clip" becomes "a cat clip".
                  title = pattern.matcher(title).replaceAll("");
               }

               String cover = item.optString("pic", "");
               DynamicFeedRepository repository = DynamicFeedRepository.INSTANCE;
               // Duration arrives as text with a default of "0:00", and
               // DynamicFeedRepository.parseDuration turns it into an int.
               String durationText = item.optString("duration", "0:00");
               int duration = DynamicFeedRepository.parseDuration(durationText);
               String author = item.optString("author", "");
               // The author id is taken from mid, then up_mid, then author_mid, and the first
               // positive value wins; otherwise it is null. Example: mid 0 and up_mid 7 give 7.
               long midRaw = item.optLong("mid");
               Long mid = midRaw;
               if (midRaw <= 0L) {
                  mid = null;
               }

               if (mid == null) {
                  long upMidRaw = item.optLong("up_mid");
                  mid = upMidRaw;
                  if (upMidRaw <= 0L) {
                     mid = null;
                  }

                  if (mid == null) {
                     long authorMidRaw = item.optLong("author_mid");
                     mid = authorMidRaw;
                     if (authorMidRaw <= 0L) {
                        mid = null;
                     }
                  }
               }

               // play, video_review and pubdate are kept only above 0, so a count of exactly 0 is
               // stored as null.
               long playRaw = item.optLong("play");
               Long playBox = playRaw;
               Long play = playRaw > 0L ? playBox : null;
               long danmakuRaw = item.optLong("video_review");
               Long danmakuBox = danmakuRaw;
               Long danmaku = danmakuRaw > 0L ? danmakuBox : null;
               long pubdateRaw = item.optLong("pubdate");
               Long pubdateBox = pubdateRaw;
               Long pubdate = pubdateRaw > 0L ? pubdateBox : null;
               String trackIdFallback = item.optString("track_id", "");
               // trackid is preferred, and org.json returns the track_id value when trackid is
               // absent. The result is trimmed through a4.h_2.T0 and set to null when a4.p_2.i0
               // holds.
               String trackIdRaw = item.optString("trackid", trackIdFallback);
               String trackIdTrimmed = a4.h_2.T0(trackIdRaw).toString();
               String trackId = !a4.p_2.i0(trackIdTrimmed) ? trackIdTrimmed : null;
               // Fields these items do not provide, such as cid, epid and business type, are
               // passed as null or false.
               video = new VideoCardInfo(
                  bvid, null, aid, null, null, title, cover, duration, author, null, mid, play, danmaku, pubdate, null, false, null,
                  null, null, null, false, trackId, 4128824
               );
            }

            if (video != null) {
               list.add(video);
            }
         }
      }

      return list;
   }
}
