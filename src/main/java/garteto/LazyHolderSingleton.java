/*
 * A process-wide singleton whose get returns, cast to TaggedMarker, the value of a LazyHolder5
 * built once over a fresh StateStore.
 */
package garteto;

public final class LazyHolderSingleton implements ValueProvider2 {
  public static final LazyHolderSingleton INSTANCE = new LazyHolderSingleton();
  public final LazyHolder5 holder;

  public LazyHolderSingleton() {
    final StateStore stateStore = new StateStore();
    holder = new LazyHolder5(stateStore);
  }

  @Override
  public final Object get() {
    return (TaggedMarker) holder.value;
  }
}
