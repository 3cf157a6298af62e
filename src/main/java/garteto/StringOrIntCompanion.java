/*
 * Companion that returns the shared StringOrIntSerializer instance for kotlinx.serialization.
 */
package garteto;

import kotlinx.serialization.KSerializer;

public final class StringOrIntCompanion {

    public final KSerializer serializer() {
        return StringOrIntSerializer.INSTANCE;
    }
}
