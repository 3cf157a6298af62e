/*
 * Loops over pointer events in a restricted suspend lambda. Each round awaits the Main pass, flags
 * whether the gesture should end, awaits the Final pass, and then updates the shared selection and
 * filtered holders. stage is written before each awaitPhase call so that a resume re-enters at the
 * right point. The loop ends with Unit only at the start of a round, once done is nonzero.
 */
package garteto

// Follows the selected pointer across the Main and Final passes until the gesture is done.
class SelectionSyncCoroutine(
    val state: BoundFlag,
    val selection: CoroutineState,
    val filtered: CoroutineState,
    continuation: CoroutineContinuation?
) : RestrictedCoroutineLambda(2, continuation), LambdaFunction2<Any?, Any?, Any?> {

    /**
     * These four fields carry the loop's locals across suspensions: resume keeps the Main-pass
     * event, pending keeps the done flag, stage keeps the resume point and current keeps the
     * scope.
     */
    var resume: TouchHoverState? = null
    var pending: Int = 0
    var stage: Int = 0
    var current: Any? = null

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as PointerAwaitScope, p2 as CoroutineContinuation) as SelectionSyncCoroutine)
            .invokeSuspend(UnitValue.INSTANCE)
    }

    override fun create(value: Any?, continuation: CoroutineContinuation): CoroutineContinuation {
        val coroutine = SelectionSyncCoroutine(state, selection, filtered, continuation)
        // The scope argument is parked in current so that stage 0 can read it when invokeSuspend
        // first runs.
        coroutine.current = value
        return coroutine
    }

    override fun invokeSuspend(result: Any?): Any? {
        val coroutineSuspended = SuspendMarker.COROUTINE_SUSPENDED
        var done: Int
        var hover: TouchHoverState? = null
        var scope: PointerAwaitScope?
        var mainResult: Any? = null
        var finalResult: Any? = null
        var phase: Int
        // stage picks where to re-enter. Stage 0 starts a round, stage 1 resumes after the Main
        // pass with its event in result, and stage 2 resumes after the Final pass; the saved
        // locals are restored before the loop continues.
        when (stage) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                scope = current as PointerAwaitScope?
                done = 0
                phase = 0
            }

            1 -> {
                done = pending
                scope = current as PointerAwaitScope?
                ResultChecks.throwOnFailure(result)
                mainResult = result
                phase = 1
            }

            2 -> {
                done = pending
                hover = resume
                scope = current as PointerAwaitScope?
                ResultChecks.throwOnFailure(result)
                finalResult = result
                phase = 2
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        loop@ while (true) {
            when (phase) {
                0 -> {
                    // done is checked only here, at the start of a round. An end found later in a
                    // round still lets that round's Final pass and selection update finish.
                    if (done != 0) {
                        return UnitValue.INSTANCE
                    }
                    current = scope
                    resume = null
                    pending = done
                    stage = 1
                    mainResult = scope!!.awaitPhase(PointerPhase.Main, this)
                    if (mainResult === coroutineSuspended) {
                        return coroutineSuspended
                    }
                    phase = 1
                }

                1 -> {
                    val event = mainResult as TouchHoverState
                    hover = event
                    val items = event.items as List<*>
                    var index = 0
                    // done becomes 1 when every item is released, which includes an event with no
                    // items.
                    while (true) {
                        if (index >= items.size) {
                            done = 1
                            break
                        }
                        if (!TypefaceConsumer.isReleased(items[index] as ListItem)) {
                            break
                        }
                        index++
                    }
                    for (itemIndex in 0 until items.size) {
                        val change = items[itemIndex] as ListItem
                        // Any consumed item, or any item outside the node's bounds widened by the
                        // touch padding, also ends the gesture after this round.
                        if (change.isConsumed() ||
                            TypefaceConsumer.isOutOfBounds(change, scope!!.node.boundsSize, scope.getTouchPadding())
                        ) {
                            done = 1
                            break
                        }
                    }
                    // Classification 2 sets the shared state flag to true and ends the gesture.
                    if (event.classification == 2) {
                        state.value = true
                        done = 1
                    }
                    current = scope
                    resume = event
                    pending = done
                    stage = 2
                    finalResult = scope!!.awaitPhase(PointerPhase.Final, this)
                    if (finalResult === coroutineSuspended) {
                        return coroutineSuspended
                    }
                    phase = 2
                }

                else -> {
                    val finalItems = (finalResult as TouchHoverState).items as List<*>
                    for (itemIndex in 0 until finalItems.size) {
                        if ((finalItems[itemIndex] as ListItem).isConsumed()) {
                            done = 1
                            break
                        }
                    }
                    // Assumes selection already holds a ListItem. The release check uses the
                    // Main-pass event kept in hover, not the Final one.
                    val released = FetchController.isPointerReleased(hover, (selection.value as ListItem).id)
                    val items = hover!!.items as List<*>
                    if (released) {
                        var pressed: ListItem? = null
                        for (itemIndex in 0 until items.size) {
                            val candidate = items[itemIndex] as ListItem
                            if (candidate.pressed) {
                                pressed = candidate
                                break
                            }
                        }
                        // With the selected pointer released and no other item pressed, nothing is
                        // left to follow. The round ends, and the next check returns Unit.
                        if (pressed == null) {
                            done = 1
                            phase = 0
                            continue@loop
                        }
                        // The first pressed item in list order becomes the new selection and is
                        // mirrored into filtered.
                        selection.value = pressed
                        filtered.value = pressed
                    } else {
                        var match: ListItem? = null
                        for (itemIndex in 0 until items.size) {
                            val candidate = items[itemIndex] as ListItem
                            if (LongUtils.sameId(candidate.id, (selection.value as ListItem).id)) {
                                match = candidate
                                break
                            }
                        }
                        // filtered is set to null when no item shares the selected id, while
                        // selection keeps its old value.
                        filtered.value = match
                    }
                    phase = 0
                }
            }
        }
    }
}
