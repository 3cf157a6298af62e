package garteto

// Java callers see garteto classes of these names (Unit.java, Lazy.java, ...), whose members hand
// on to the kotlin ones. Kotlin files of this package mean the kotlin types themselves: these
// aliases keep a same-package Java class from hiding the default import.
typealias Unit = kotlin.Unit
typealias Lazy<T> = kotlin.Lazy<T>
typealias LazyThreadSafetyMode = kotlin.LazyThreadSafetyMode
typealias LazyMode = kotlin.LazyThreadSafetyMode
typealias Continuation<T> = kotlin.coroutines.Continuation<T>
typealias Resumable = kotlin.coroutines.Continuation<Any?>
typealias Function0<R> = () -> R
typealias Function1<P1, R> = (P1) -> R
typealias Function2<P1, P2, R> = (P1, P2) -> R
typealias Function3<P1, P2, P3, R> = (P1, P2, P3) -> R
typealias Deprecated = kotlin.Deprecated
