/*
 * Hands out the shared SerializerObject.instance as this holder's serializer.
 */
package garteto;

public final class SerializerHolder2 {
    public final ValueSerializer serializer() {
        return SerializerObject.instance;
    }
}
