package garteto

/**
 * Coroutine body that runs the coordinator's first step.
 */
suspend fun PrescriptionCoordinator.loadStepOne() {
    // Delegates entirely to the coordinator; nothing else runs in this body.
    performStepOne()
}

/**
 * Coroutine body that runs the coordinator's second step.
 */
suspend fun PrescriptionCoordinator.loadStepTwo() {
    performStepTwo()
}
