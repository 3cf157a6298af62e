package garteto

/** kotlin's SuspendLambda (through the Java SuspendLambda of this package, which Kotlin can extend). */
typealias SuspendLambdaBase = SuspendLambda
