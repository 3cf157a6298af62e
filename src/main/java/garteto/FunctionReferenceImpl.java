/*
 * Hands a function reference's arity, owner class, name, JVM signature and flags straight to
 * Kotlin's FunctionReferenceImpl; the second constructor also binds the reference to a receiver.
 */
package garteto;

/** kotlin.jvm.internal.FunctionReferenceImpl: a function reference (owner class, name, JVM signature). */
public abstract class FunctionReferenceImpl extends kotlin.jvm.internal.FunctionReferenceImpl {
    public FunctionReferenceImpl(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    public FunctionReferenceImpl(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
