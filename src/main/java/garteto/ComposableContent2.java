package garteto;

/**
 * kotlin.jvm.functions.Function3 under the name its users give it: three-argument callbacks (the
 * filter adapters' selection callback, Compose content lambdas, a continuation's cancellation
 * handler). Callers call invoke.
 */
public interface ComposableContent2 extends kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
}
