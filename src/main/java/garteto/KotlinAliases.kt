package garteto

// Java callers see garteto classes of these names (Unit.java, Lazy.java, ...), whose members hand
// on to the kotlin ones. Kotlin files of this package mean the kotlin types themselves: these
// aliases keep a same-package Java class from hiding the default import.
typealias Unit = kotlin.Unit
typealias Lazy<T> = kotlin.Lazy<T>
typealias LazyThreadSafetyMode = kotlin.LazyThreadSafetyMode
typealias bp3 = kotlin.LazyThreadSafetyMode
typealias LazyMode = kotlin.LazyThreadSafetyMode
typealias ym3<T> = kotlin.Lazy<T>
