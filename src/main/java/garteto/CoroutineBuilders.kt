package garteto

/** The coroutine builders (async, launch, withContext) under the name the suspend bodies use: the CoroutineLauncher facade. */
typealias CoroutineBuilders = CoroutineLauncher
