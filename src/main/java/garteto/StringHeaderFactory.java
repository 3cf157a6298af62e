/*
 * Value object around one string: equality and hash code follow that string, and toString wraps it
 * in the form StringHeaderFactory{value='…'}.
 */
package garteto;

public final class StringHeaderFactory {
   public final String value;

   public StringHeaderFactory(String value) {
      this.value = value;
   }

   @Override
   public final boolean equals(Object o) {
      boolean equal;
      // instanceof is false for null and for other types, so those compare unequal.
      if (o instanceof StringHeaderFactory) {
         StringHeaderFactory other = (StringHeaderFactory)o;
         equal = this.value.equals(other.value);
      } else {
         equal = false;
      }

      return equal;
   }

   @Override
   public final int hashCode() {
      return this.value.hashCode();
   }

   @Override
   public final String toString() {
      return MessageFormatter.appendTwo(new StringBuilder("StringHeaderFactory{value='"), this.value, "'}");
   }
}
