/*
 * Works only with JSON encoders and decoders. serialize writes output only when handed a
 * JsonEncoder. deserialize reads the whole element first and converts it with the generated
 * serializer, reporting failures before rethrowing them.
 */
package garteto;

import com.ixrilix.modules.vaccine.models.network.VaccineMedia;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializationException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonDecoder;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonEncoder;

/**
 * Embeds a VaccineMedia as a JSON element by delegating to its generated serializer through Json.Default.
 */
public final class VaccineMediaSerializer implements KSerializer {
    public static final VaccineMediaSerializer INSTANCE = new VaccineMediaSerializer();
    /**
     * The descriptor is named VaccineMedia but declares no elements; the data travels as one JSON
     * element.
     */
    public static final SerialDescriptor descriptor =
            SerialDescriptorsKt.buildClassSerialDescriptor("VaccineMedia", new SerialDescriptor[0], builder -> Unit.INSTANCE);

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        VaccineMedia value = (VaccineMedia) obj;
        // A null value fails here before any output is written.
        Intrinsics.checkNotNullParameter(value, "value");
        if (encoder instanceof JsonEncoder) {
            JsonEncoder jsonEncoder = (JsonEncoder) encoder;
            Json jsonFormat = Json.Default;
            jsonEncoder.encodeJsonElement(jsonFormat.encodeToJsonElement(VaccineMedia.Companion.serializer(), value));
        }
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        // Reads the entire element first, then decodes it with Json.Default settings rather than
        // the caller's configuration.
        JsonElement element = ((JsonDecoder) decoder).decodeJsonElement();
        try {
            Json jsonFormat = Json.Default;
            return (VaccineMedia) jsonFormat.decodeFromJsonElement(VaccineMedia.Companion.serializer(), element);
        } catch (SerializationException e) {
            String strConcat = CommonUtils2.concat("Error deserializing VaccineMedia object: ", e.getMessage());
            System.out.println((Object) strConcat);
            throw e;
        }
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
