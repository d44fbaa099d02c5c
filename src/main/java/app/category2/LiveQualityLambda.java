/*
 * Two-argument picker callback that takes a chosen index and its label and applies the choice to a
 * live player activity. With caseIndex 0 the index selects a LivePlayLine from items and its order
 * goes into the session; any other caseIndex reads an Integer quality from items instead. Both
 * paths replace activity.session with a LiveSession.copy result, refresh the info text and then
 * the player settings, and finally hand a reload task to b4.B_2.s along with the activity's
 * lifecycle scope.
 */
package app.category2;

import blbl.cat3399.feature.live.LivePlayerActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.feed.LivePlayLine;

public final class LiveQualityLambda extends Lambda implements kotlin.jvm.functions.Function2 {
   public final int caseIndex;
   public final List items;
   public final LivePlayerActivity activity;

   public LiveQualityLambda(List items, LivePlayerActivity activity, int caseIndex) {
      super(2);
      this.caseIndex = caseIndex;
      this.items = items;
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      return switch (caseIndex) {
         case 0 -> {
            int index = ((Number) first).intValue();
            // The label is only null-checked; the index alone picks the entry, and nothing changes
            // when the lookup yields null.
            Intrinsics.checkNotNullParameter((String) second, "<anonymous parameter 1>");
            LivePlayLine line = (LivePlayLine) F3.m_2.y0(index, items);
            if (line != null) {
               int requestedQn = LivePlayerActivity.REQUESTED_QN;
               LiveSession current;
               int mask;
               // The mask given to LiveSession.copy depends on this test on the line's URL text
               // and '?'; both branches start from the same current session.
               if (a4.h_2.r0(a4.h_2.T0(line.url).toString(), '?')) {
                  current = activity.session;
                  mask = 123;
               } else {
                  current = activity.session;
                  mask = 115;
               }
               activity.session = LiveSession.copy(current, null, 0, line.order, 0, false, null, false, mask);
               activity.updateInfoText();
               activity.renderPlayerSettings();
               b4.B_2.s(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(activity), null, new LiveLineReload(activity, null), 3);
            }
            yield Unit.INSTANCE;
         }
         default -> {
            int index = ((Number) first).intValue();
            Intrinsics.checkNotNullParameter((String) second, "<anonymous parameter 1>");
            LivePlayerActivity activity = this.activity;
            Integer quality = (Integer) F3.m_2.y0(index, items);
            if (quality != null) {
               int qualityValue = quality;
               // The picked quality becomes the second argument of the copy, with 1 and mask 113
               // as fixed values, and the result replaces the session before the two refresh
               // calls.
               activity.session = LiveSession.copy(activity.session, null, qualityValue, 1, 0, false, null, false, 113);
               activity.updateInfoText();
               activity.renderPlayerSettings();
               b4.B_2.s(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(activity), null, new LiveRoomRefreshOnResume(activity, null), 3);
            }
            yield Unit.INSTANCE;
         }
      };
   }
}
