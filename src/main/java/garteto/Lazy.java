package garteto;

/** kotlin.Lazy for Java callers (Kotlin files see the alias in KotlinAliases.kt). */
public interface Lazy<T> extends kotlin.Lazy<T> {
}
