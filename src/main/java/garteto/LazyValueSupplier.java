/*
 * Supplier whose kind field chooses which derived value of a generated serial descriptor invoke
 * produces, so one class serves several lazily computed properties.
 */
package garteto;


import kotlin.Lazy;
import java.util.ArrayList;

public final class LazyValueSupplier implements Supplier {
    public final int kind;
    public final PluginGeneratedSerialDescriptor descriptor;

    public LazyValueSupplier(PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor, int i) {
        this.kind = i;
        this.descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final Object invoke() {
        ArrayList arrayList;
        int i = this.kind;
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = this.descriptor;
        switch (i) {
            case 0: {
                GeneratedSerializer generatedSerializer = pluginGeneratedSerialDescriptor.generatedSerializer;
                // Kind 0: the generated serializer's child serializers, or SerializerArrays.EMPTY
                // when the descriptor has none.
                return generatedSerializer != null ? generatedSerializer.childSerializers() : SerializerArrays.EMPTY;
            }
            case 1:
                // Kind 1: an empty list when a generated serializer exists and null otherwise,
                // either one passed through toCompactArray.
                if (pluginGeneratedSerialDescriptor.generatedSerializer != null) {
                    arrayList = new ArrayList(0);
                } else {
                    arrayList = null;
                }
                return HttpClientFactory.toCompactArray(arrayList);
            default:
                // Any other kind: a hash from hashCodeOf, forcing the typeParameterDescriptors
                // Lazy on first use.
                return DrugPriceUtils.hashCodeOf(pluginGeneratedSerialDescriptor, (PharmacyInfo2[]) ((Lazy) pluginGeneratedSerialDescriptor.typeParameterDescriptors).getValue());
        }
    }
}
