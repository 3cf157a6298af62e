/*
 * Each of the three methods forwards to kotlinx.serialization's getNullable, so every one returns
 * a serializer for the same type that also writes and reads null.
 */
package garteto;

import kotlinx.serialization.KSerializer;

/**
 * The nullable-serializer helper under the names the generated serializers call it by.
 */
public final class BuiltinSerializersKt {
    public static KSerializer getNullable(KSerializer serializer) {
        return kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(serializer);
    }

    public static KSerializer nullable(KSerializer serializer) {
        return kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(serializer);
    }

    public static KSerializer u(KSerializer serializer) {
        return kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(serializer);
    }
}
