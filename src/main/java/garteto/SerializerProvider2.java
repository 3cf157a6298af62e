/*
 * Hands out the shared ServiceMetaDataSerializer instance, so every call returns the same object.
 */
package garteto;

public final class SerializerProvider2 {

    public final ModelSerializer serializer() {
        return ServiceMetaDataSerializer.INSTANCE;
    }
}
