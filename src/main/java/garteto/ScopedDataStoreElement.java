/*
 * Context element that chains DataStore repositories through parent, so checkReentrantUpdate can
 * walk from the innermost element outward and reject a nested update on a repository already being
 * updated. Its context operations delegate to CoroutineLauncher with this element, and
 * scopedElementKey serves as its key.
 */
package garteto;

import kotlin.jvm.functions.Function2;

public final class ScopedDataStoreElement implements KeyedItem {
  public final ScopedDataStoreElement parent;
  
  public final DataStoreRepository dataStore;
  
  public ScopedDataStoreElement(ScopedDataStoreElement parent, DataStoreRepository dataStore) {
    this.parent = parent;
    this.dataStore = dataStore;
  }
  
  @Override
  public final Object evaluate(Object initial, Function2 operation) {
    // Folding over a single element applies the operation once, to initial and this element.
    return operation.invoke(initial, this);
  }
  
  @Override
  public final fc1 compose(fc1 context) {
    return CoroutineLauncher.plus(this, context);
  }
  
  /**
   * Recurses through parents and throws at the first element whose dataStore is the same instance
   * as the argument. Example: an element for X with a parent for Y, checked with Y, throws at the
   * parent step.
   */
  public final void checkReentrantUpdate(DataStoreRepository dataStore) {
    if (this.dataStore == dataStore)
      throw new IllegalStateException("Calling updateData inside updateData on the same DataStore instance is not supported\nsince updates made in the parent updateData call will not be visible to the nested\nupdateData call. See https://issuetracker.google.com/issues/241760537 for details."); 
    ScopedDataStoreElement scopedDataStoreElement = this.parent;
    if (scopedDataStoreElement != null)
      scopedDataStoreElement.checkReentrantUpdate(dataStore); 
  }
  
  @Override
  public final ContextKey getKey() {
    return UtilityFactory.scopedElementKey;
  }
  
  @Override
  public final fc1 bind(ContextKey key) {
    return CoroutineLauncher.minusKey(this, key);
  }
  
  @Override
  public final KeyedItem subscribe(ContextKey key) {
    return CoroutineLauncher.get(this, key);
  }
}
