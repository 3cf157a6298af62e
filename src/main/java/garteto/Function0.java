package garteto;

/** kotlin.jvm.functions.Function0 for Java callers (Kotlin files see the alias in KotlinAliases.kt). */
public interface Function0<R> extends kotlin.jvm.functions.Function0<R> {
}
