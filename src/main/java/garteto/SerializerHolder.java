/*
 * Supplies the shared ModelSerializerImpl instance as its TypeSerializer.
 */
package garteto;

public final class SerializerHolder {
    public final TypeSerializer serializer() {
        return ModelSerializerImpl.INSTANCE;
    }
}
