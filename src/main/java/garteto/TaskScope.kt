package garteto

/** kotlinx.coroutines.CoroutineScope under the name the suspend blocks use. */
typealias TaskScope = kotlinx.coroutines.CoroutineScope
