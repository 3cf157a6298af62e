package garteto;

/**
 * One key, built once at class load from SharedModel's class reference.
 */
public abstract class TypeKeys {
    public static final TypeKey keyForType;

    /** The Kotlin class Koin looks a definition up by. */
    public static kotlin.reflect.KClass of(final Class type) {
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(type);
    }

    static {
        keyForType = new TypeKey(ClassRefs.kotlinClassOf(SharedModel.class));
    }
}
