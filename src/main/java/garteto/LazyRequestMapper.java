/*
 * Ignores the request data and returns one object, built by the factory on the first map call.
 */
package garteto;

public final class LazyRequestMapper implements RequestMapper {
   public final kotlin.Lazy instance;

   @Override
   public final Object map(RequestData data) {
      return this.instance.getValue();
   }

   public LazyRequestMapper(ou2 factory) {
      this.instance = LazyKt.lazy(factory);
   }
}
