/*
 * Value object holding the outcome of a fetch: a FetchState, a list of Segment and an optional
 * detail string, all in final fields. copy builds a new instance in which each set bit of mask
 * keeps the source's field: bit 1 keeps state, bit 2 keeps segments and bit 4 keeps detail.
 * equals, hashCode and toString all cover the three fields, and a null detail hashes as 0.
 */
package app.feed;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FetchResult {
   public final String detail;
   public final List<Segment> segments;
   public final FetchState state;

   public FetchResult(FetchState state, List segments, String detail) {
      super();
      this.state = state;
      this.segments = segments;
      this.detail = detail;
   }

   /**
    * Example: mask 5 keeps state and detail from source and takes the given segments. Mask 0 uses
    * all three arguments, and mask 7 copies source unchanged.
    */
   public static app.feed.FetchResult copy(
      app.feed.FetchResult source, FetchState state, List segments, String detail, int mask
   ) {
      if ((mask & 1) != 0) {
         state = source.state;
      }

      if ((mask & 2) != 0) {
         segments = source.segments;
      }

      if ((mask & 4) != 0) {
         detail = source.detail;
      }

      return new app.feed.FetchResult(state, segments, detail);
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof app.feed.FetchResult)) {
         return false;
      } else {
         app.feed.FetchResult result = (app.feed.FetchResult)other;
         // state is compared by identity, which is enough for enum constants.
         if (this.state != result.state) {
            return false;
         } else if (!Intrinsics.areEqual(this.segments, result.segments)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.detail, result.detail);
         }
      }
   }

   @Override
   public int hashCode() {
      int stateHash = this.state.hashCode();
      int segmentsHash = this.segments.hashCode();
      String detail = this.detail;
      int detailHash;
      if (detail == null) {
         detailHash = 0;
      } else {
         detailHash = detail.hashCode();
      }

      // Fields are combined in declaration order with multiplier 31. A null state or segments
      // throws here, because only detail is null-checked.
      return (stateHash * 31 + segmentsHash) * 31 + detailHash;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("FetchResult(state=");
      builder.append(this.state);
      builder.append(", segments=");
      builder.append(this.segments);
      builder.append(", detail=");
      builder.append(this.detail);
      builder.append(')');
      return builder.toString();
   }
}
