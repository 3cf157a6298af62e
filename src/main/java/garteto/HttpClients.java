package garteto;

import io.ktor.client.HttpClient;
import io.ktor.client.HttpClientKt;
import io.ktor.client.engine.okhttp.OkHttp;

/**
 * The app's Ktor clients, built on OkHttp. These two functions sat in ProfileFields (the profile
 * keys) in the first commit; they live apart so the keys don't wait on the client setup.
 */
public final class HttpClients {
   private HttpClients() {
   }

   /**
    * Builds a client with Ktor's HttpClient(engineFactory, block): name and block configure a
    * fresh HttpClientConfig (SwitchLambda 14), then the engine is created from the finished
    * engine configuration, and the engine is closed when the client's job completes. The engine
    * is OkHttp.
    */
   public static final HttpClient createClient(String name, SuspendFunction2 block) {
      SwitchLambda configBlock = new SwitchLambda(14, name, block);
      return HttpClientKt.HttpClient(OkHttp.INSTANCE, configBlock);
   }

   /**
    * Only bit 0 of mask matters. With mask 1 or 3, the name is dropped and null is passed; with
    * mask 0 or 2, the given name is used. The block is always a new LambdaDispatcher(14).
    */
   public static HttpClient createClientDefault(int mask, String name) {
      return createClient((mask & 1) != 0 ? null : name, new LambdaDispatcher(14));
   }
}
