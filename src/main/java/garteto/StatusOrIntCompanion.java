package garteto;

import com.ixrilix.common.network.response.customserializer.StatusOrInt;
import kotlinx.serialization.KSerializer;

/**
 * Companion of StatusOrInt: hands out its custom serializer.
 */
public final class StatusOrIntCompanion {
    public final KSerializer<StatusOrInt> serializer() {
        return StatusOrIntSerializer.INSTANCE;
    }
}
