/*
 * Singleton un4 whose a method always throws the error StringFormatter.toError builds from its
 * first argument.
 */
package garteto;

public final class ClientMetricsHandler implements un4 {
    public static final ClientMetricsHandler INSTANCE = new ClientMetricsHandler();

    static {
        th2.a("clientMetrics");
    }

    @Override
    public final void a(Object obj, Object obj2) {
        throw StringFormatter.toError(obj);
    }
}
