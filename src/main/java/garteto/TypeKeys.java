package garteto;

/**
 * One key, built once at class load from SharedModel's class reference.
 */
public abstract class TypeKeys {
    public static final TypeKey keyForType;

    static {
        keyForType = new TypeKey(ClassRefs.kotlinClassOf(SharedModel.class));
    }
}
