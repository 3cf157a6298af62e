package garteto

/** Result's throwOnFailure and Flow.first(predicate) under the name the vaccine bodies use: the FlowSupport facade. */
typealias CoroutineHelpers = FlowSupport
