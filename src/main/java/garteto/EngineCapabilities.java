/*
 * Creates, once at class load, the attribute key named "EngineCapabilities" whose type info
 * describes a Map with OpaqueMarker2 keys and Object values, then registers
 * CapabilitiesDescriptor.INSTANCE.
 */
package garteto;

import io.ktor.util.AttributeKey;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public abstract class EngineCapabilities {
    public static final AttributeKey capabilities;

    static {
        TypeInfo2 mapClass = Reflection.getOrCreateKotlinClass(Map.class);
        NullableTypeInfo mapType = null;
        // If building the full type fails, mapType stays null and the key is still created with
        // only the Map class.
        try {
            TypeProjection keyArgument = ResponseStatusHelper.toTypeArgument(Reflection.typeOf(OpaqueMarker2.class, TypeProjection.INVARIANT));
            TypeProjection valueArgument = ResponseStatusHelper.toTypeArgument(Reflection.typeOf(Object.class));
            ReflectionFactory reflectionFactory = Reflection.factory;
            TypeInfo2 mapClassifier = Reflection.getOrCreateKotlinClass(Map.class);
            // The key argument comes first, then the value, matching Map's type parameter order.
            List<TypeProjection> arguments = Arrays.asList(new TypeProjection[]{keyArgument, valueArgument});
            reflectionFactory.getClass();
            NullableTypeInfo baseType = ReflectionFactory.typeOf(mapClassifier, arguments, false);
            Reflection.factory.getClass();
            // Copies the base type and ORs 2 into its flags.
            mapType = new NullableTypeInfo(baseType.classifier, baseType.arguments, baseType.flags | 2);
        } catch (Throwable ignored) {
            // the type stays unresolved
        }
        TypeInfo typeInfo = new TypeInfo(mapClass, mapType);
        capabilities = new AttributeKey("EngineCapabilities", typeInfo);
        BoxContainer.register(CapabilitiesDescriptor.INSTANCE);
    }
}
