/*
 * A single shared marker object that prints as "Last". Equality accepts any LastSentinel, and
 * every instance returns the same fixed hash code.
 */
package garteto;

public final class LastSentinel extends CoroutineRunner {
   public static final LastSentinel INSTANCE = new LastSentinel();

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else {
         return other instanceof LastSentinel;
      }
   }

   @Override
   public final int hashCode() {
      return 967869129;
   }

   @Override
   public final String toString() {
      return "Last";
   }
}
