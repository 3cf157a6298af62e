/*
 * Wraps a map with string keys as an iterable of key and value Pairs; equality and hashing
 * delegate to the map, and EMPTY is a shared instance over an empty map. Iteration expects every
 * value to be null.
 */
package garteto;

import kotlin.Pair;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class Parameters implements Iterable, IterableMarker {
   public static final Parameters EMPTY;
   public final Map entries;

   public Parameters(Map entries) {
      this.entries = entries;
   }

   @Override
   public final String toString() {
      return "Parameters(entries=" + this.entries + ")";
   }

   @Override
   public final int hashCode() {
      return this.entries.hashCode();
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(other instanceof Parameters && Intrinsics.areEqual(this.entries, ((Parameters)other).entries)) {
         return true;
      } else {
         return false;
      }
   }

   @Override
   public final Iterator iterator() {
      // Each call builds a fresh list, so changing the map later does not affect an iterator
      // already returned, and an empty map gives an empty iterator.
      Iterable entrySet = (Iterable)this.entries.entrySet();
      ArrayList pairs = new ArrayList(this.entries.size());
      Iterator iterator = entrySet.iterator();

      while(iterator.hasNext()) {
         Map.Entry entry = (Map.Entry)iterator.next();
         String key = (String)entry.getKey();
         // Only null values are expected here
         if(entry.getValue() != null) {
            // A non-null value aborts the whole iteration with ClassCastException; no partial list
            // is returned.
            throw new ClassCastException();
         }

         pairs.add(new Pair(key, null));
      }

      return pairs.iterator();
   }

   static {
      Map emptyMap = kotlin.collections.MapsKt.emptyMap();
      EMPTY = new Parameters(emptyMap);
   }
}
