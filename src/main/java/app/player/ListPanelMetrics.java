/*
 * Immutable value object holding the list panel's layout measurements: margins and paddings, text
 * metrics for three tabs and an empty view, and two float body values. Equality, hash and string
 * form are built from all twelve fields, so two instances made from the same values compare equal.
 */
package app.player;

import app.util.FloatHashing;
import kotlin.jvm.internal.Intrinsics;

public final class ListPanelMetrics {
   public final Margins panelMargins;
   public final Margins tabRowMargins;
   public final Padding tabRowPadding;
   public final TextViewMetrics tabPage;
   public final TextViewMetrics tabParts;
   public final TextViewMetrics tabRecommend;
   public final Margins bodyMargins;
   public final float bodyRadiusPx;
   public final float bodyElevationPx;
   public final Padding contentPadding;
   public final Padding recyclerPadding;
   public final TextViewMetrics emptyView;

   /**
    * No argument is checked here, but hashCode dereferences every object field, so each one must
    * be non-null.
    */
   public ListPanelMetrics(Margins panelMargins, Margins tabRowMargins, Padding tabRowPadding, TextViewMetrics tabPage, TextViewMetrics tabParts, TextViewMetrics tabRecommend, Margins bodyMargins, float bodyRadiusPx, float bodyElevationPx, Padding contentPadding, Padding recyclerPadding, TextViewMetrics emptyView) {
      this.panelMargins = panelMargins;
      this.tabRowMargins = tabRowMargins;
      this.tabRowPadding = tabRowPadding;
      this.tabPage = tabPage;
      this.tabParts = tabParts;
      this.tabRecommend = tabRecommend;
      this.bodyMargins = bodyMargins;
      this.bodyRadiusPx = bodyRadiusPx;
      this.bodyElevationPx = bodyElevationPx;
      this.contentPadding = contentPadding;
      this.recyclerPadding = recyclerPadding;
      this.emptyView = emptyView;
   }

   @Override
   public final boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof ListPanelMetrics)) {
         return false;
      } else {
         ListPanelMetrics other = (ListPanelMetrics)o;
         if (!Intrinsics.areEqual(panelMargins, other.panelMargins)) {
            return false;
         } else if (!Intrinsics.areEqual(tabRowMargins, other.tabRowMargins)) {
            return false;
         } else if (!Intrinsics.areEqual(tabRowPadding, other.tabRowPadding)) {
            return false;
         } else if (!Intrinsics.areEqual(tabPage, other.tabPage)) {
            return false;
         } else if (!Intrinsics.areEqual(tabParts, other.tabParts)) {
            return false;
         } else if (!Intrinsics.areEqual(tabRecommend, other.tabRecommend)) {
            return false;
         } else if (!Intrinsics.areEqual(bodyMargins, other.bodyMargins)) {
            return false;
         } else if (Float.compare(bodyRadiusPx, other.bodyRadiusPx) != 0) {
            return false;
         } else if (Float.compare(bodyElevationPx, other.bodyElevationPx) != 0) {
            return false;
         } else if (!Intrinsics.areEqual(contentPadding, other.contentPadding)) {
            return false;
         } else if (!Intrinsics.areEqual(recyclerPadding, other.recyclerPadding)) {
            return false;
         } else {
            return Intrinsics.areEqual(emptyView, other.emptyView);
         }
      }
   }

   @Override
   public final int hashCode() {
      // Standard 31-multiplier chain over the fields in declaration order; int overflow simply
      // wraps.
      int result = (((((panelMargins.hashCode() * 31 + tabRowMargins.hashCode()) * 31 + tabRowPadding.hashCode()) * 31 + tabPage.hashCode()) * 31 + tabParts.hashCode()) * 31 + tabRecommend.hashCode()) * 31;
      // The two float fields are folded in through FloatHashing.combine between bodyMargins and
      // contentPadding, which keeps the declaration order.
      result = FloatHashing.combine(FloatHashing.combine((bodyMargins.hashCode() + result) * 31, bodyRadiusPx, 31), bodyElevationPx, 31);
      return ((result + contentPadding.hashCode()) * 31 + recyclerPadding.hashCode()) * 31 + emptyView.hashCode();
   }

   @Override
   public final String toString() {
      // The printed label is ListPanelBaseMetrics, not the class name.
      StringBuilder sb = new StringBuilder("ListPanelBaseMetrics(panelMargins=");
      sb.append(panelMargins);
      sb.append(", tabRowMargins=");
      sb.append(tabRowMargins);
      sb.append(", tabRowPadding=");
      sb.append(tabRowPadding);
      sb.append(", tabPage=");
      sb.append(tabPage);
      sb.append(", tabParts=");
      sb.append(tabParts);
      sb.append(", tabRecommend=");
      sb.append(tabRecommend);
      sb.append(", bodyMargins=");
      sb.append(bodyMargins);
      sb.append(", bodyRadiusPx=");
      sb.append(bodyRadiusPx);
      sb.append(", bodyElevationPx=");
      sb.append(bodyElevationPx);
      sb.append(", contentPadding=");
      sb.append(contentPadding);
      sb.append(", recyclerPadding=");
      sb.append(recyclerPadding);
      sb.append(", emptyView=");
      sb.append(emptyView);
      sb.append(')');
      return sb.toString();
   }
}
