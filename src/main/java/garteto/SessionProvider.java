package garteto;

/**
 * Shared instance; get returns the holder's value built from SessionFactory.
 */
public final class SessionProvider implements ValueProvider2 {
  public static final SessionProvider INSTANCE = new SessionProvider();
  
  public final LazyHolder5 holder = new LazyHolder5(new SessionFactory());
  
  @Override
  public final Object get() {
    return this.holder.value;
  }
}
