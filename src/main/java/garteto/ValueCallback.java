package garteto;

/**
 * kotlin.jvm.functions.Function1 under the app's name: a callback handed one value (invoke(value)).
 */
public interface ValueCallback extends kotlin.jvm.functions.Function1<Object, Object> {
}
