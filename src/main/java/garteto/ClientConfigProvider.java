package garteto;

import kotlin.reflect.KClass;

/**
 * Static helpers called under this name. lookupSerializer is kotlinx.serialization's
 * serializerNotRegistered: a reified decode whose type has no serializer in the format's module
 * throws its SerializationException naming the class.
 */
public final class ClientConfigProvider {

    private ClientConfigProvider() {
    }

    public static Void lookupSerializer(final KClass kClass) {
        return kotlinx.serialization.internal.Platform_commonKt.serializerNotRegistered(kClass);
    }
}
