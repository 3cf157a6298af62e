/*
 * Returns the single SessionConfigsSerializer instance as this type's serializer.
 */
package garteto;

public final class ValueSerializerHolder {
    public final KSerializer serializer() {
        return SessionConfigsSerializer.INSTANCE;
    }
}
