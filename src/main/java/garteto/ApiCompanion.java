package garteto;

import kotlinx.serialization.KSerializer;

/**
 * Api's companion: hands out Api's serializer (kotlinx.serialization finds it through the
 * Companion field when a route nested under Api is serialized).
 */
public final class ApiCompanion {
    public final KSerializer serializer() {
        return ApiSerializer.INSTANCE;
    }
}
