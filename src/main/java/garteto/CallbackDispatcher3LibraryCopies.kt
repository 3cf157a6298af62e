/*
 * Runs one callback against a captured target, chosen by caseId. caseId and target are fixed at
 * construction, so each instance always runs the same branch. That branch casts target, and o
 * where it uses it, to its own types, so a wrong non-null type throws ClassCastException. Only
 * cases 1, 6, 7 and 17 read o; the others act on target alone. Most branches return Unit, but
 * cases 4 and 5 return a disposer object, 7 a Boolean, 6 the consumed scroll as a Float and 17 an
 * entry or null. An unlisted caseId throws IllegalArgumentException.
 */
package garteto

/**
 * Renamed copies of library internals, kept out of the build (see the README's list). They were
 * cases of CallbackDispatcher3 that no app class creates: a handle release (0), an HTTP request's
 * job completion (1), job cancellations (2, 16), Compose effect disposers (4, 5), the saveable
 * state check (7), the lazy list's scroll delta (6), focus clearing (14) and the navigator's
 * back-stack entry mapping (17). The app uses the real libraries. Bodies are unchanged.
 */
class CallbackDispatcher3LibraryCopies(val caseId: Int, val target: Any?) : Function1<Any?, Any?> {

    override fun invoke(o: Any?): Any? {
        return when (caseId) {
            0 -> {
                val mv = target as ReleasableHandle
                mv.release()
                Unit
            }
            1 -> {
                val x = target as ClientRequest
                // A null throwable completes the job normally. Otherwise the job moves to
                // completing with the throwable recorded as an exceptional result.
                val e = o as Throwable?
                val e1 = x.executionContext as CompletableJob
                if (e == null) {
                    e1.complete()
                } else {
                    e1.makeCompleting(CompletedExceptionally(e, false))
                }
                Unit
            }
            2 -> {
                val kg: Cancellable = target as CancellableTask
                kg.cancel(null)
                Unit
            }
            4 -> {
                val ln = target as EffectHolder
                // Nothing is disposed here; the branch returns a new EffectDisposer built over the
                // holder. Case 5 does the same with the registry and kind 8.
                EffectDisposer(6, ln)
            }
            5 -> {
                val qn = target as EffectRegistry
                EffectDisposer(8, qn)
            }
            7 -> {
                val ut = target as StateRegistry?
                if (ut != null) ut.canBeSaved(o) else true
            }
            6 -> {
                val uo = target as LazyScrollController
                // The delta is negated on entry and negated again on return, so the result is the
                // amount consumed, in the caller's sign.
                var maxValue = -(o as Float)
                // Nothing is consumed when the list cannot move that way: a negative maxValue
                // needs forward scrolling and a positive one needs backward scrolling.
                if (maxValue < 0f && !uo.canScrollForward() || maxValue > 0f && !uo.canScrollBackward()) {
                    maxValue = 0f
                } else {
                    // A drag may start with at most half a pixel pending; more than that throws
                    // through PreconditionErrors.
                    if (!(Math.abs(uo.pendingScroll) <= 0.5f)) {
                        PreconditionErrors.throwIllegalState("entered drag with non-zero pending scroll")
                    }
                    uo.dragStarted = true
                    uo.pendingScroll += maxValue
                    // Only more than half a pixel is applied, rounded to whole pixels; for
                    // example, 2.6 is applied as 3. Smaller amounts stay pending for the next
                    // delta.
                    if (Math.abs(uo.pendingScroll) > 0.5f) {
                        val h = uo.pendingScroll
                        val newIndex = Math.round(h)
                        // A null result means the current layout could not absorb the shift. In
                        // that case the lookahead result, if any, must take the same shift too, or
                        // both fall back to a remeasure.
                        var consumedByScroll = uo.layoutInfoState.value.applyScrollDelta(newIndex, !uo.lookingAhead)
                        if (consumedByScroll != null) {
                            val lookahead = uo.lookaheadResult
                            if (lookahead != null) {
                                // the lookahead result has to follow the same delta, otherwise a remeasure is needed
                                val lookaheadScrolled = lookahead.applyScrollDelta(newIndex, true)
                                if (lookaheadScrolled != null) {
                                    uo.lookaheadResult = lookaheadScrolled
                                } else {
                                    consumedByScroll = null
                                }
                            }
                        }
                        // h minus what is still pending is the amount this step took. It is
                        // reported either with the shifted result or with the current layout after
                        // forcing a remeasure.
                        if (consumedByScroll != null) {
                            uo.applyMeasureResult(consumedByScroll, uo.lookingAhead, true)
                            uo.remeasureTrigger.value = Unit
                            uo.onScrollConsumed(h - uo.pendingScroll, consumedByScroll)
                        } else {
                            uo.remeasurement?.forceRemeasure()
                            uo.onScrollConsumed(h - uo.pendingScroll, uo.currentLayoutInfo())
                        }
                    }
                    // Leftover over half a pixel is taken out of the consumed total and cleared.
                    // For example, o = 10 with 3 still pending gives maxValue -7 and returns 7.
                    if (!(Math.abs(uo.pendingScroll) <= 0.5f)) {
                        maxValue -= uo.pendingScroll
                        uo.pendingScroll = 0f
                    }
                }
                -maxValue
            }
            16 -> {
                val jd = target as JobChild
                jd.cancel(null)
                Unit
            }
            17 -> {
                val zg = target as DestinationNavigator
                val ie = o as BackStackEntry
                val x = ie.argumentSource
                val destination = ie.destination
                var result: Any? = null
                // An entry without a destination maps to null, and so does one the navigator
                // rejects with null.
                if (destination != null) {
                    x.read()
                    val navigated = zg.navigateTo(destination)
                    if (navigated != null) {
                        // The same destination keeps the original entry. A different one gets a
                        // new entry whose arguments pass through that destination's defaults.
                        result = if (navigated == destination) {
                            ie
                        } else {
                            zg.navigatorState().createEntry(navigated, navigated.withDefaultArgs(x.read()))
                        }
                    }
                }
                result
            }
            14 -> {
                val sn = target as FocusController
                FocusActions.clearFocus(sn)
                Unit
            }
            else -> throw IllegalArgumentException("no library copy for case " + caseId)
        }
    }
}
