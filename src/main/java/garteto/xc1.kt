package garteto

/** kotlinx.coroutines.CoroutineScope under the name the coroutine bodies use. */
typealias xc1 = kotlinx.coroutines.CoroutineScope
