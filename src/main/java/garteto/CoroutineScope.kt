package garteto

/** kotlinx.coroutines.CoroutineScope under the app's name, for the Kotlin files that use it unqualified. */
typealias CoroutineScope = kotlinx.coroutines.CoroutineScope
