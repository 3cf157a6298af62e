/*
 * These are static forwarders to kotlin.jvm.internal.Reflection. Each method that takes a Class
 * returns the KClass or KType that Reflection gives for that class, so the several KClass methods
 * give the same result for the same class. The KType methods differ only in nullability and in an
 * optional type argument.
 */
package garteto;

import kotlin.reflect.KClass;
import kotlin.reflect.KType;
import kotlin.reflect.KTypeProjection;

/** kotlin.jvm.internal.Reflection under the names the callers use (Koin keys and Ktor body types). */
public final class Reflection {
    public static final kotlin.jvm.internal.ReflectionFactory factory = new kotlin.jvm.internal.ReflectionFactory();

    /**
     * The private constructor means the class is used only through its static members.
     */
    private Reflection() {
    }

    public static KClass getOrCreateKotlinClass(Class javaClass) {
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(javaClass);
    }

    public static KClass a(Class javaClass) {
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(javaClass);
    }

    public static KClass classOf(Class javaClass) {
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(javaClass);
    }

    public static KClass getKotlinClass(Class javaClass) {
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(javaClass);
    }

    // Ktor typeInfo<T>(): the class ...
    public static KClass typeInfoOf(Class javaClass) {
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(javaClass);
    }

    // ... and its type, non-null or nullable.
    public static KType nonNullTypeInfoOf(Class javaClass) {
        // This gives the class as a non-nullable KType with no type arguments, and
        // nullableTypeInfoOf below differs only by marking it nullable.
        return kotlin.jvm.internal.Reflection.typeOf(javaClass);
    }

    public static KType nullableTypeInfoOf(Class javaClass) {
        return kotlin.jvm.internal.Reflection.nullableTypeOf(javaClass);
    }

    public static KType typeOf(Class javaClass) {
        return kotlin.jvm.internal.Reflection.typeOf(javaClass);
    }

    /**
     * This is for a generic class with one type parameter, where the projection supplies that
     * argument, for example a list's element type.
     */
    public static KType typeOf(Class javaClass, KTypeProjection argument) {
        return kotlin.jvm.internal.Reflection.typeOf(javaClass, argument);
    }
}
