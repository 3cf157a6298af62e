/*
 * Each of the three static methods passes its Java Class straight to the same Kotlin runtime call,
 * so all three give an equal KClass for a given class.
 */
package garteto;

import kotlin.reflect.KClass;

/** kotlin.jvm.internal.Reflection.getOrCreateKotlinClass under the names the callers use. */
public final class ClassRefs {
    /**
     * The private constructor stops instances from being made, so only the static methods are
     * used.
     */
    private ClassRefs() {
    }

    public static KClass of(Class javaClass) {
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(javaClass);
    }

    public static KClass kotlinClassOf(Class javaClass) {
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(javaClass);
    }

    public static KClass kotlinClass(Class javaClass) {
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(javaClass);
    }
}
