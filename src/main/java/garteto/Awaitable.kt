package garteto

/** kotlinx.coroutines.Deferred: a started job whose result a body awaits. */
typealias Awaitable = kotlinx.coroutines.Deferred<Any?>
