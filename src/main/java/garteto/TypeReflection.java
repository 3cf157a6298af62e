/*
 * Static helpers that pass a Java class to kotlin.jvm.internal.Reflection. They return its KClass
 * or its KType, either non-null or nullable.
 */
package garteto;

import kotlin.reflect.KClass;
import kotlin.reflect.KType;

/** kotlin.jvm.internal.Reflection as Ktor's typeInfo<T>() uses it: the body's class and its type. */
public final class TypeReflection {
    private TypeReflection() {
    }

    public static KClass kotlinClass(Class javaClass) {
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(javaClass);
    }

    /**
     * Makes the same call as kotlinClass, so both return the same KClass for a given Java class.
     */
    public static KClass typeInfoOf(Class javaClass) {
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(javaClass);
    }

    public static KType typeOf(Class javaClass) {
        return kotlin.jvm.internal.Reflection.typeOf(javaClass);
    }

    /**
     * Returns the same type as typeOf, but marked nullable.
     */
    public static KType nullableTypeOf(Class javaClass) {
        return kotlin.jvm.internal.Reflection.nullableTypeOf(javaClass);
    }
}
