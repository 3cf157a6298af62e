package garteto;

/** kotlin.Function, the marker every Kotlin function type extends. */
public interface FunctionArityProvider extends kotlin.Function<Object> {
}
