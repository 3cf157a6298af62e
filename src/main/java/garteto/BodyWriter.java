package garteto;

/**
 * kotlin.jvm.functions.Function4 as a composable destination's body takes it: invoke(scope,
 * backStackEntry, composer, changed).
 */
public interface BodyWriter extends kotlin.jvm.functions.Function4<Object, Object, Object, Object, Object> {
}
