package garteto;

/**
 * One key, built once at class load from SharedViewModel's class reference.
 */
public abstract class TypeKeys {
    public static final org.koin.core.qualifier.TypeQualifier keyForType;

    /** The Kotlin class Koin looks a definition up by. */
    public static kotlin.reflect.KClass of(final Class type) {
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(type);
    }

    static {
        keyForType = new org.koin.core.qualifier.TypeQualifier(ClassRefs.kotlinClassOf(SharedViewModel.class));
    }
}
