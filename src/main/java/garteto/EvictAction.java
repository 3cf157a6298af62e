/*
 * No-argument callback: when invoked, it gets the cache from owner's provider, evicts the entry
 * with the stored id and returns Unit.
 */
package garteto;


import kotlin.Unit;
public final class EvictAction extends LambdaBase implements Supplier {
  public final  Var owner;
  public final long id;

  public EvictAction(
     Var owner, final long id) {
    super(0);
    this.owner = owner;
    this.id = id;
  }

  @Override
  public final Object invoke() {
    EntryCache cache;
    Checks.checkNotNull(cache = owner.provider.get().getCache());
    cache.evict(id);
    return Unit.INSTANCE;
  }
}
