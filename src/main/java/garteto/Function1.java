package garteto;

/** kotlin.jvm.functions.Function1 for Java callers (Kotlin files see the alias in KotlinAliases.kt). */
public interface Function1<P1, R> extends kotlin.jvm.functions.Function1<P1, R> {
}
