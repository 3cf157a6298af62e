package garteto;

import kotlin.jvm.internal.Lambda;

/**
 * kotlin.jvm.internal.Lambda: a Kotlin lambda of the given arity written in Java.
 */
public abstract class LambdaBase extends Lambda<Object> {
    public LambdaBase(int arity) {
        super(arity);
    }
}
