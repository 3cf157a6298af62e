/*
 * Supplier for a claim history fragment: kind 0 resolves a Sentinel from the fragment's scope
 * obtained through CoroutineUtils.scopeOf, and every other kind returns the fragment itself.
 */
package garteto;

public final class LazyProvider3 implements Supplier {
   public final int kind;
   public final ClaimHistoryFragment owner;

   public LazyProvider3(ClaimHistoryFragment owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final Object invoke() {
      switch(this.kind) {
      case 0:
         ClaimHistoryFragment fragment = this.owner;
         return CoroutineUtils.scopeOf(fragment).get(Reflection.getOrCreateKotlinClass(Sentinel.class), null, null);
      default:
         return this.owner;
      }
   }
}
