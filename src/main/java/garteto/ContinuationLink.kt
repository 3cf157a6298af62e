package garteto

/** kotlin.coroutines.Continuation of any result, as the overview body passes its completion. */
typealias ContinuationLink = kotlin.coroutines.Continuation<Any?>
