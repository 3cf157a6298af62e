/*
 * Function reference that works without Kotlin reflection. It stands in as its own reflected
 * object and compares by name, signature, flags, arity, receiver and owning class. Its text output
 * states that reflection is not available.
 */
package garteto;

import kotlin.jvm.internal.Intrinsics;

public class ReflectiveFunctionReference extends FunctionReferenceBase implements Countable, KFunctionLike, Indexed {
    public final int arity;
    public final int flags;

    public ReflectiveFunctionReference(int arity, Class owner, String name, String signature, int flags) {
        // Uses SerializableSingleton.INSTANCE as the receiver and passes 0 for the last argument.
        this(arity, SerializableSingleton.INSTANCE, owner, name, signature, flags, 0);
    }

    @Override
    public final KFunctionLike compute() {
        return this;
    }

    @Override
    public final int count() {
        return this.arity;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ReflectiveFunctionReference)) {
            // Any object that is not a ReflectiveFunctionReference fails the first instanceof test
            // in this expression, so this branch returns false.
            return (obj instanceof ReflectiveFunctionReference) && obj.equals(this.reflected != null ? this.reflected : compute());
        }
        ReflectiveFunctionReference reflectionObject = (ReflectiveFunctionReference) obj;
        if (this.name.equals(reflectionObject.name) && this.signature.equals(reflectionObject.signature) && this.flags == reflectionObject.flags && this.arity == reflectionObject.arity && Intrinsics.areEqual(this.receiver, reflectionObject.receiver) && Intrinsics.areEqual(getKotlinClass(), reflectionObject.getKotlinClass())) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // A null Kotlin class contributes 0 to the hash.
        return this.signature.hashCode() + ConcatenationKt.combine(this.name, (getKotlinClass() == null ? 0 : getKotlinClass().hashCode() * 31), 31);
    }

    @Override
    public final String toString() {
        KFunctionLike kFunctionLike = this.reflected;
        if (kFunctionLike == null) {
            compute();
            // compute returns this, so the first call caches this object as the reflected one and
            // the name-based text follows.
            this.reflected = this;
            kFunctionLike = this;
        }
        if (kFunctionLike != this) {
            return kFunctionLike.toString();
        }
        String str = this.name;
        return "<init>".equals(str) ? "constructor (Kotlin reflection is not available)" : CommonUtils2.concat3("function ", str, " (Kotlin reflection is not available)");
    }

    /**
     * Bit 0 of flags reaches the base class; the bits above it are kept in flags.
     */
    public ReflectiveFunctionReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int i) {
        super(receiver, owner, name, signature, (flags & 1) == 1);
        this.arity = arity;
        // Example: flags 5 (binary 101) passes true to the base class and stores 2 here.
        this.flags = flags >> 1;
    }
}
