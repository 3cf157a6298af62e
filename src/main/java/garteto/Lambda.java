/*
 * Base for Kotlin lambdas written in Java; subclasses pass their arity.
 */
package garteto;

/** kotlin.jvm.internal.Lambda. */
public abstract class Lambda extends kotlin.jvm.internal.Lambda<Object> {
    public Lambda(int arity) {
        super(arity);
    }
}
