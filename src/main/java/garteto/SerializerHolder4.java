/*
 * Returns the shared SerializerHolder4Impl instance as this type's serializer.
 */
package garteto;

public final class SerializerHolder4 {
    public final KSerializer serializer() {
        return SerializerHolder4Impl.INSTANCE;
    }
}
