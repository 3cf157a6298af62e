package garteto

/** kotlinx.coroutines.Deferred under the name the location and quantity blocks use. */
typealias AsyncResult = kotlinx.coroutines.Deferred<Any?>
