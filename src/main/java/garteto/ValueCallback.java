package garteto;

/**
 * kotlin.jvm.functions.Function1 under the app's name: a callback handed one value (invoke(value)).
 * It is a UnaryFunction, so the holders that read a listener as one take it as it is.
 */
public interface ValueCallback extends UnaryFunction {
}
