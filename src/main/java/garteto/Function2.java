package garteto;

/** kotlin.jvm.functions.Function2 for Java callers (Kotlin files see the alias in KotlinAliases.kt). */
public interface Function2<P1, P2, R> extends kotlin.jvm.functions.Function2<P1, P2, R> {
}
