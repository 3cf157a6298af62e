package garteto;

/** kotlin.jvm.functions.Function3 for Java callers (Kotlin files see the alias in KotlinAliases.kt). */
public interface Function3<P1, P2, P3, R> extends kotlin.jvm.functions.Function3<P1, P2, P3, R> {
}
