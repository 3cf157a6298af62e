package garteto

/** kotlinx.coroutines.Deferred under the name the vaccine body uses for its config request. */
typealias DeferredResult = kotlinx.coroutines.Deferred<Any?>
