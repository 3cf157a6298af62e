package garteto

/** kotlinx.coroutines.flow.MutableSharedFlow under its short name (Kotlin callers). */
typealias l56 = kotlinx.coroutines.flow.MutableSharedFlow<Any?>
