package garteto

/** kotlinx.coroutines.CoroutineScope under the name the overview body uses. */
typealias CoroutineScopeHandle = kotlinx.coroutines.CoroutineScope
