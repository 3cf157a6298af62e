/*
 * Adapts a CacheOwner to ElapsedTimeSource by calling elapsedTime with the flag fixed at
 * construction.
 */
package garteto;

public final class ElapsedTimeProvider implements ElapsedTimeSource {
   public final CacheOwner source;
   public final boolean flag;

   public ElapsedTimeProvider(CacheOwner source, boolean flag) {
      this.source = source;
      this.flag = flag;
   }

   @Override
   public final long getElapsed() {
      return this.source.elapsedTime(this.flag);
   }
}
