/*
 * Base for a reflective function reference that stores a bound receiver, an owner class, a name, a
 * signature and a top-level flag. It resolves the owner to a class supplier on demand, and
 * subclasses supply the reflected object through computeReflected.
 */
package garteto;

import java.io.Serializable;

public abstract class FunctionReferenceBase implements KFunctionLike, Serializable {
    /**
     * Transient, so a cached reflected object is not serialized with the reference.
     */
    public transient KFunctionLike reflected;
    public final Object receiver;
    public final Class owner;
    public final String name;
    public final String signature;
    public final boolean isTopLevel;

    public FunctionReferenceBase(Object obj, Class cls, String str, String str2, boolean z) {
        this.receiver = obj;
        this.owner = cls;
        this.name = str;
        this.signature = str2;
        this.isTopLevel = z;
    }

    public final ClassSupplier getKotlinClass() {
        Class cls = this.owner;
        if (cls == null) {
            return null;
        }
        // With isTopLevel set, the owner is wrapped directly in a ClassReference instead of being
        // looked up through Reflection; a null owner yields null before this check.
        if (this.isTopLevel) {
            return new ClassReference(cls);
        }
        return Reflection.getOrCreateKotlinClass(cls);
    }

    public abstract KFunctionLike computeReflected();
}
