/*
 * Property reference that cannot be read. Its get runs reflection checks, which throw for a
 * synthetic Java property or when no full reflection implementation is present, and then throws
 * anyway. invoke delegates to get, and getKotlinProperty returns this object itself.
 */
package garteto;

public class SyntheticJavaProperty extends PropertyReferenceBase implements ReflectedProperty, ReflectedProperty1
{
    public SyntheticJavaProperty(final Class clazz, final String s, final String s2, final int n) {
        super(SerializableSingleton.INSTANCE, clazz, s, s2, n);
    }
    
    @Override
    public final KotlinCallable getKotlinProperty() {
        Reflection.factory.getClass();
        return this;
    }
    
    public final void ensureKotlinReflection() {
        if (this.syntheticJavaProperty) {
            throw new UnsupportedOperationException("Kotlin reflection is not yet supported for synthetic Java properties. Please follow/upvote https://youtrack.jetbrains.com/issue/KT-55980");
        }
        final KotlinCallable kotlinProperty = this.compute();
        if (kotlinProperty == this) {
            throw new ReflectionNotSupportedError("Kotlin reflection implementation is not found at runtime. Make sure you have kotlin-reflect.jar in the classpath");
        }
        ((SyntheticJavaProperty)(ReflectedProperty1)kotlinProperty).ensureKotlinReflection();
    }
    
    @Override
    public Object get(final Object o) {
        this.ensureKotlinReflection();
        // Reached only if every check passes; throwing null raises a NullPointerException.
        throw null;
    }
    
    @Override
    public final Object invoke(final Object o) {
        return this.get(o);
    }
}
