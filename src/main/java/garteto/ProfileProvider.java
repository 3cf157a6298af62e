/*
 * Singleton whose get returns the value field of a LazyHolder5 built around a ProfileFactory.
 */
package garteto;

public final class ProfileProvider implements ValueProvider2 {
  public static final ProfileProvider INSTANCE = new ProfileProvider();
  
  public final LazyHolder5 holder = new LazyHolder5(new ProfileFactory());
  
  @Override
  public final Object get() {
    return this.holder.value;
  }
}
