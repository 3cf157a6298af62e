package garteto;

/** kotlin.coroutines.Continuation for Java callers (Kotlin files see the alias in KotlinAliases.kt). */
public interface Continuation<T> extends kotlin.coroutines.Continuation<T> {
}
