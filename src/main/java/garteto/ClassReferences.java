/*
 * Both static methods forward the same Java Class to the one Kotlin runtime call, so either name
 * gives an equal KClass.
 */
package garteto;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/** kotlin.jvm.internal.Reflection.getOrCreateKotlinClass under the names its callers use. */
public final class ClassReferences {
    /**
     * The private constructor stops instances from being made, so only the static methods are
     * used.
     */
    private ClassReferences() {
    }

    public static KClass of(final Class javaClass) {
        return Reflection.getOrCreateKotlinClass(javaClass);
    }

    public static KClass getOrCreateKotlinClass(final Class javaClass) {
        return Reflection.getOrCreateKotlinClass(javaClass);
    }
}
