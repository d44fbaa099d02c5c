/*
 * Pairs two untyped events, down and up, as a PlayerCallback, with equality and hashing on both
 * fields and null values allowed.
 */
package app.player;

import kotlin.jvm.internal.Intrinsics;

public final class ShortPressPair implements PlayerCallback {
   public final Object downEvent;
   public final Object upEvent;

   public ShortPressPair(Object downEvent, Object upEvent) {
      this.downEvent = downEvent;
      this.upEvent = upEvent;
   }

   @Override
   public final boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof ShortPressPair)) {
         return false;
      } else {
         ShortPressPair other = (ShortPressPair)o;
         if (!Intrinsics.areEqual(downEvent, other.downEvent)) {
            return false;
         } else {
            return Intrinsics.areEqual(upEvent, other.upEvent);
         }
      }
   }

   @Override
   public final int hashCode() {
      // Null fields hash as 0, so (null, null) hashes to 0 and (x, null) to 31 times x's hash.
      int upHash = 0;
      Object value = this.downEvent;
      int downHash;
      if (value == null) {
         downHash = 0;
      } else {
         downHash = value.hashCode();
      }

      value = this.upEvent;
      if (value != null) {
         upHash = value.hashCode();
      }

      return downHash * 31 + upHash;
   }

   @Override
   public final String toString() {
      // The printed label is RunDefaultShortPress, not the class name.
      StringBuilder sb = new StringBuilder("RunDefaultShortPress(downEvent=");
      sb.append(this.downEvent);
      sb.append(", upEvent=");
      sb.append(this.upEvent);
      sb.append(')');
      return sb.toString();
   }
}
