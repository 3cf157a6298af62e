package garteto

/** The coroutine builders (async, withContext) under the name the access bodies use: the CoroutineLauncher facade. */
typealias Coroutines = CoroutineLauncher
