package garteto;

/**
 * kotlin.jvm.functions.Function1 under the app's name: a function of one value (invoke(value)).
 */
public interface UnaryFunction extends kotlin.jvm.functions.Function1<Object, Object> {
}
