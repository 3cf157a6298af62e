package garteto;

import kotlin.reflect.KClass;
import kotlin.reflect.KType;
import kotlin.reflect.KTypeProjection;

/** kotlin.jvm.internal.Reflection: a = getOrCreateKotlinClass (and the factory), d = typeOf, e = typeOf with one type argument. */
public final class rk5 {
    // Reflection's factory
    public static final kotlin.jvm.internal.ReflectionFactory a = Reflection.factory;

    private rk5() {
    }

    public static KClass a(Class javaClass) {
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(javaClass);
    }

    public static KType d(Class javaClass) {
        return kotlin.jvm.internal.Reflection.typeOf(javaClass);
    }

    public static KType e(Class javaClass, KTypeProjection argument) {
        return kotlin.jvm.internal.Reflection.typeOf(javaClass, argument);
    }
}
