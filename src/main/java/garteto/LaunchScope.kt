package garteto

/** kotlinx.coroutines.CoroutineScope under the name the alerts body uses. */
typealias LaunchScope = kotlinx.coroutines.CoroutineScope
