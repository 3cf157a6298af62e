/*
 * Returns the shared SerializerHolder.INSTANCE serializer on every call.
 */
package garteto;

public final class SerializerProvider {
    public final ValueSerializer serializer() {
        return SerializerHolder.INSTANCE;
    }
}
