/*
 * Immutable value that pairs an `Episode` with a parsed number, a flag telling whether a number
 * was found, and the entry's position in its source list. `equals`, `hashCode` and `toString` all
 * cover the same four fields, so two entries are equal only when every field matches.
 */
package app.feed3;

import model.Episode;
import kotlin.jvm.internal.Intrinsics;

public final class EpisodeEntry {
   public final Episode episode;
   public final boolean hasNumber;
   public final double number;
   public final int originalIndex;

   public EpisodeEntry(Episode episode, boolean hasNumber, double number, int originalIndex) {
      super();
      this.episode = episode;
      this.hasNumber = hasNumber;
      this.number = number;
      this.originalIndex = originalIndex;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof EpisodeEntry)) {
         return false;
      } else {
         EpisodeEntry entry = (EpisodeEntry)other;
         Episode otherEpisode = entry.episode;
         if (!Intrinsics.areEqual(this.episode, otherEpisode)) {
            return false;
         } else if (this.hasNumber != entry.hasNumber) {
            return false;
         } else if (Double.compare(this.number, entry.number) != 0) {
            return false;
         } else {
            return this.originalIndex == entry.originalIndex;
         }
      }
   }

   @Override
   public int hashCode() {
      int result = this.episode.hashCode();
      int flag;
      if (this.hasNumber) {
         // 1231 and 1237 are the values `Boolean.hashCode` gives for true and false, so the flag
         // hashes the way a boxed Boolean would.
         flag = 1231;
      } else {
         flag = 1237;
      }

      // Folds the fields in declaration order with multiplier 31: episode, flag, number, then
      // `originalIndex` on the next line.
      result = (result * 31 + flag) * 31 + Double.hashCode(this.number);
      return result * 31 + this.originalIndex;
   }

   @Override
   public String toString() {
      return "Entry(episode=" + this.episode + ", hasNumber=" + this.hasNumber + ", number=" + this.number + ", originalIndex=" + this.originalIndex + ")";
   }
}
