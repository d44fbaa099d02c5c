/*
 * Immutable value type for four integer edge offsets, with field-wise equality, hashing and text
 * form.
 */
package app.player;

public final class Margins {
   public final int start;
   public final int top;
   public final int end;
   public final int bottom;

   public Margins(int start, int top, int end, int bottom) {
      this.start = start;
      this.top = top;
      this.end = end;
      this.bottom = bottom;
   }

   @Override
   public final boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof Margins)) {
         return false;
      } else {
         Margins other = (Margins)o;
         if (this.start != other.start) {
            return false;
         } else if (this.top != other.top) {
            return false;
         } else if (this.end != other.end) {
            return false;
         } else {
            return this.bottom == other.bottom;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Field order changes the hash: Margins(1,0,0,0) hashes to 31*31*31 = 29791, while
      // Margins(0,0,0,1) hashes to 1.
      return ((this.start * 31 + this.top) * 31 + this.end) * 31 + this.bottom;
   }

   @Override
   public final String toString() {
      StringBuilder sb = new StringBuilder("Margins(start=");
      sb.append(this.start);
      sb.append(", top=");
      sb.append(this.top);
      sb.append(", end=");
      sb.append(this.end);
      sb.append(", bottom=");
      sb.append(this.bottom);
      sb.append(')');
      return sb.toString();
   }
}
